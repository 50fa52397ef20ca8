/*
 * Home screen: it shows the activity_main layout and gives its two buttons click listeners, each
 * starting one tutorial screen, website1 or website3, through an explicit Intent.
 */
package com.welledor.ng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.button_website1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only supplies the package for the Intent. startActivity
                // is still called on the activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), website1.class));
            }
        });
        findViewById(R.id.button_website3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), website3.class));
            }
        });
    }
}
