/*
 * Holds the permission name string C2D_MESSAGE, scoped to this app's package.
 */
package com.welledor.ng;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.welledor.ng.permission.C2D_MESSAGE";
    }
}
