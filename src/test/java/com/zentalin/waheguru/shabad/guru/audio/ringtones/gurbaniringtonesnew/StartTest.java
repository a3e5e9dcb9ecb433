package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as its user does: the manifest's launcher, then its button. The README's start
 * command runs this and prints what the ringtone screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheRingtoneScreen() {
        // The host has no decoder: tell its media player how long each track is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The screen is started with the manifest's launcher intent, as the system would start the
        // app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        main.findViewById(R.id.buttonRingtones).performClick();
        // The click only records the intent, so the next screen is built from it here.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(myringtone.class.getName(), opened.getComponent().getClassName());

        myringtone screen = Robolectric.buildActivity(myringtone.class, opened).setup().get();
        String count = ((TextView) screen.findViewById(R.id.textCount)).getText().toString();
        String title = ((TextView) screen.findViewById(R.id.textTitle)).getText().toString();
        boolean playing = screen.mYMediaPlayer.isPlaying();
        // Printed before the asserts, so the README's start command shows the line even when a
        // check fails.
        System.out.println("Ringtone screen: " + count + " \"" + title + "\" " + (playing ? "playing" : "not playing"));
        assertEquals("1/50", count);
        assertEquals("Ek Onkar", title);
        assertTrue(playing);
    }
}
