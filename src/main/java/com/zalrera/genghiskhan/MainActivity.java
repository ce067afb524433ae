/*
 * Inflates activity_main and attaches a click listener to its open_list view that starts
 * AnalActivity through an explicit intent carrying no extras.
 */
package com.zalrera.genghiskhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrera.genghiskhan.story.AnalActivity;

/**
 * Launcher screen. Its one button opens the chapter list, which returns here on back.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs, or the lookup returns null and setting
        // the listener throws.
        setContentView(R.layout.activity_main);

        findViewById(R.id.open_list).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AnalActivity.class));
            }
        });
    }
}
