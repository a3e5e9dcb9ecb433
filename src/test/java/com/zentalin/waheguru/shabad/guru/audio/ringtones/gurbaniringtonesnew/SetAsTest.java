/*
 * Checks the Set As dialog of the ringtone screen. Each test opens it on the first track, taps one
 * of its buttons, and reads what reached the shadow content resolver, the system settings and the
 * toasts. A granted tap copies the current track into GurubaniRingtoneNew on external storage,
 * inserts a media row flagged ringtone, alarm or notification, and sets that row as the default.
 * Without write-settings access, policy access or storage permission, a tap instead opens the
 * matching system screen or requests the permission.
 */
package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SetAsTest {

    private myringtone screen;
    private AlertDialog dialog;

    @Before
    public void setUp() {
        // Every track gets a 1000 ms duration, so setUp's screen can start its first track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        screen = Robolectric.buildActivity(myringtone.class).setup().get();
        // The dialog is opened once here and kept; every tap goes to its buttons.
        screen.findViewById(R.id.imageButtonSetAs).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ringtoneIsCopiedAddedAndMadeTheDefault() throws Exception {
        grantStorage();
        tap(R.id.btnringtone);
        ContentValues row = lastInsert();
        // The current page is 0, so the copied track is R.raw.one, titled Ek Onkar.
        assertCopied(row, "Ek Onkar", R.raw.one);
        assertEquals(Boolean.TRUE, row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertDefault(Settings.System.RINGTONE);
        assertEquals("Ringtone Set Successfully !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmIsCopiedAddedAndMadeTheDefault() throws Exception {
        grantStorage();
        tap(R.id.btnalarm);
        ContentValues row = lastInsert();
        assertCopied(row, "Ek Onkar", R.raw.one);
        assertEquals(Boolean.TRUE, row.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertDefault(Settings.System.ALARM_ALERT);
        assertEquals("Alarm Set Successfully !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationIsCopiedAddedAndMadeTheDefault() throws Exception {
        grantStorage();
        // Moving to page 1 first shows that the copy follows the current track, here R.raw.two.
        screen.findViewById(R.id.imageButtonNext).performClick();
        tap(R.id.btnnotification);
        ContentValues row = lastInsert();
        assertCopied(row, "Baba nanak dukhiya de nath ve", R.raw.two);
        assertEquals(Boolean.TRUE, row.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertDefault(Settings.System.NOTIFICATION_SOUND);
        assertEquals("Notification Set Successfully !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesTheDialog() {
        tap(R.id.btncancel);
        assertFalse(dialog.isShowing());
        assertTrue(resolver().getInsertStatements().isEmpty());
    }

    @Test
    public void withoutWriteSettingsEachButtonOpensTheSystemScreen() {
        // Marks write-settings as denied through app ops. Each button then opens the system screen
        // for this package instead of inserting.
        shadowOf((AppOpsManager) screen.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), screen.getPackageName(), AppOpsManager.MODE_ERRORED);
        for (int button : new int[]{R.id.btnringtone, R.id.btnalarm, R.id.btnnotification}) {
            tap(button);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
            assertEquals(Uri.parse("package:" + screen.getPackageName()), opened.getData());
        }
        // None of the three taps inserted a row.
        assertTrue(resolver().getInsertStatements().isEmpty());
    }

    @Test
    public void silentOrPriorityModeWithoutPolicyAccessOpensThePolicyScreen() {
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without notification-policy access, silent ringer mode blocks the ringtone button and
        // the priority interruption filter blocks the notification button. Both open the policy
        // settings screen.
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);

        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        tap(R.id.btnringtone);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        tap(R.id.btnnotification);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(resolver().getInsertStatements().isEmpty());
    }

    @Test
    public void storageIsRequestedAndTheGrantResultSetsTheTone() {
        int[] buttons = {R.id.btnringtone, R.id.btnnotification, R.id.btnalarm};
        // Request codes per button, in the order of the buttons above: 101 ringtone, 102
        // notification, 103 alarm.
        int[] codes = {101, 102, 103};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            // Each tap without storage permission requests WRITE_EXTERNAL_STORAGE with that
            // button's code.
            assertEquals(codes[i], shadowOf(screen).getLastRequestedPermission().requestCode);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

            // A denied result inserts nothing, so the count stays at i, the number of rows from
            // earlier rounds.
            screen.onRequestPermissionsResult(codes[i], new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(i, resolver().getInsertStatements().size());

            grantStorage();
            // A granted result for the same code sets that button's tone, adding one row.
            screen.onRequestPermissionsResult(codes[i], new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(i + 1, resolver().getInsertStatements().size());
            // Revoking again makes the next round's tap ask for permission anew.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The last round used code 103, the alarm.
        assertEquals("Alarm Set Successfully !!", ShadowToast.getTextOfLatestToast());
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void tap(int button) {
        dialog.findViewById(button).performClick();
        // Idling lets the work posted by the tap run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowContentResolver resolver() {
        return shadowOf(screen.getContentResolver());
    }

    private ContentValues lastInsert() {
        return resolver().getInsertStatements().get(resolver().getInsertStatements().size() - 1).getContentValues();
    }

    /** The row points at a copy of the current track in GurubaniRingtoneNew, named by its title. */
    private void assertCopied(ContentValues row, String title, int rawId) throws Exception {
        // The DATA column holds the path of the copied file.
        File copy = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "GurubaniRingtoneNew"), copy.getParentFile());
        // The file name is the title followed by one or more digits and .mp3; the test does not
        // fix the digits.
        assertTrue(copy.getName().matches(Pattern.quote(title) + "\\d+\\.mp3"));
        try (AssetFileDescriptor track = screen.getResources().openRawResourceFd(rawId)) {
            // The copy has the raw resource's length both on disk and in the SIZE column.
            assertEquals(track.getLength(), copy.length());
            assertEquals(track.getLength(), (long) row.getAsLong(MediaStore.MediaColumns.SIZE));
        }
        assertEquals("audio/mp3", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }

    /** The setting points at the row that was inserted, the first of this test's resolver. */
    private void assertDefault(String setting) {
        List<ShadowContentResolver.InsertStatement> inserts = resolver().getInsertStatements();
        // The expected value is the table URI of the last insert with id 1 appended, compared as a
        // string with the stored setting.
        Uri table = inserts.get(inserts.size() - 1).getUri();
        assertEquals(ContentUris.withAppendedId(table, 1).toString(),
                Settings.System.getString(screen.getContentResolver(), setting));
    }
}
