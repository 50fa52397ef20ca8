// Stand-in for the arc menu library's menu view: the app only names its type in a field.
package com.sa90.materialarcmenu;

public class ArcMenu {
}
