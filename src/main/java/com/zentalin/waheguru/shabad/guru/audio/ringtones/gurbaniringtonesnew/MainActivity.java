/*
 * Launcher screen: it inflates its layout and then wires the ringtone button to start myringtone.
 * The listener is set after setContentView because findViewById would find nothing before the
 * layout exists.
 */
package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button that opens the ringtone screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.buttonRingtones).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so myringtone opens on top of it.
                startActivity(new Intent(MainActivity.this, myringtone.class));
            }
        });
    }
}
