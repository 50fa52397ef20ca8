/*
 * Only shows the policy layout and holds no logic; TutorialScreenTest checks that its text is
 * shown.
 */
package com.welledor.ng;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy);
    }
}
