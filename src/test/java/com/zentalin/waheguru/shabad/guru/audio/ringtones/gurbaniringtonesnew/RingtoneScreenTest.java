/*
 * Exercises the myringtone screen end to end under Robolectric. It pages through the 50 tracks by
 * buttons, swipes and track ends, and covers play and pause, the "Listen again?" dialog after the
 * last track, sharing, audio focus changes, the Back and twelfth-page ads, and release on destroy.
 * Tests read the activity's own fields (JazzyV, mYMediaPlayer, listPics) and check count text,
 * title and playing track together through the helpers at the end. Media durations come from a
 * fixed provider, so a track's end is reached by advancing the main looper clock.
 */
package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RingtoneScreenTest {

    /**
     * Each fake track lasts 1000 ms, so idling the main looper that long reaches a track's end.
     */
    private static final int TRACK_MILLIS = 1000;

    private ActivityController<myringtone> controller;
    private myringtone screen;

    @Before
    public void setUp() {
        // The host has no decoder: tell its media player how long each track is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
        // setup() takes the activity through create, start and resume, so the first track is
        // already playing when a test begins.
        controller = Robolectric.buildActivity(myringtone.class).setup();
        screen = controller.get();
    }

    @Test
    public void screenOpensOnFirstPageAndPlaysItsTrack() {
        assertShows(0, "Ek Onkar", R.raw.one);
        // The adapter holds all 50 pages, matching the "/50" of the count text.
        assertEquals(50, screen.JazzyV.getAdapter().getCount());
        assertEquals(R.drawable.pause, imageOf(R.id.imageButtonPlay));
        // Previous is disabled on page 0, since there is no page before it.
        assertFalse(screen.findViewById(R.id.imageButtonPrevious).isEnabled());
        AdView banner = screen.findViewById(R.id.myadView);
        assertEquals("Ad", banner.getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void pauseShowsPlayAndPlayRestartsTheTrack() {
        click(R.id.imageButtonPlay);
        assertFalse(screen.mYMediaPlayer.isPlaying());
        assertEquals(R.drawable.play, imageOf(R.id.imageButtonPlay));

        MediaPlayer paused = screen.mYMediaPlayer;
        // The second click does not resume the paused player: it creates a new one and starts the
        // track from position 0.
        click(R.id.imageButtonPlay);
        assertShows(0, "Ek Onkar", R.raw.one);
        assertTrue(paused != screen.mYMediaPlayer);
        assertEquals(0, screen.mYMediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.pause, imageOf(R.id.imageButtonPlay));
    }

    @Test
    public void nextPreviousAndSwipeMovePageCountTitleAndTrackTogether() {
        click(R.id.imageButtonNext);
        assertShows(1, "Baba nanak dukhiya de nath ve", R.raw.two);
        assertTrue(screen.findViewById(R.id.imageButtonPrevious).isEnabled());

        click(R.id.imageButtonPrevious);
        assertShows(0, "Ek Onkar", R.raw.one);
        assertFalse(screen.findViewById(R.id.imageButtonPrevious).isEnabled());

        // A swipe ends with the pager selecting its new page.
        screen.JazzyV.setCurrentItem(18);
        // Page 18 shows the nineteenth track and the count 19/50.
        assertShows(18, "JIS DA SAHIB DADHA HOYE TIS NO MAR NA SAKAI KOE", R.raw.ninteen);
    }

    @Test
    public void nextOnLastPageAsksToListenAgain() {
        screen.JazzyV.setCurrentItem(49);
        assertShows(49, "Satgur Awange Phera Pawange", R.raw.fifty);

        // Next on page 49, the last, stops playback and asks "Listen again?". No leaves the player
        // stopped on 50/50; Yes goes back to page 0 and track one.
        click(R.id.imageButtonNext);
        assertFalse(screen.mYMediaPlayer.isPlaying());
        answerListenAgain(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.drawable.play, imageOf(R.id.imageButtonPlay));
        assertEquals("50/50", textOf(R.id.textCount));

        click(R.id.imageButtonNext);
        answerListenAgain(DialogInterface.BUTTON_POSITIVE);
        assertRestarted();
    }

    @Test
    public void nextOnLastPageAfterPermanentFocusLossStillAsks() {
        screen.JazzyV.setCurrentItem(49);
        // A permanent focus loss nulls mYMediaPlayer, and Next on the last page must still ask
        // rather than fail on the absent player.
        shadowOf(audioManager()).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        click(R.id.imageButtonNext);
        answerListenAgain(DialogInterface.BUTTON_POSITIVE);
        assertRestarted();
    }

    @Test
    public void trackEndPlaysTheNextPageAndTheLastEndAsksToListenAgain() {
        // Advancing the clock by one track length reaches the end of track one, which moves to the
        // next page and plays its track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MILLIS));
        assertShows(1, "Baba nanak dukhiya de nath ve", R.raw.two);

        screen.JazzyV.setCurrentItem(49);
        // The end of track 50 raises the same dialog as Next on the last page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MILLIS));
        answerListenAgain(DialogInterface.BUTTON_POSITIVE);
        assertRestarted();
    }

    @Test
    public void pagerCreatesAndDropsPagesThroughAllFiftyAndBack() {
        // Walks forward to 49 and back to 0 one page at a time. Each step checks that the current
        // page's view is attached with its picture, and that at most three pages are children, as
        // ViewPager's default off-screen limit of one keeps.
        for (int page = 0; page < 49; page++) {
            click(R.id.imageButtonNext);
            assertPageShown(page + 1);
        }
        for (int page = 49; page > 0; page--) {
            click(R.id.imageButtonPrevious);
            assertPageShown(page - 1);
        }
    }

    @Test
    public void shareAsksThenOpensAChooserWithTheStoreLink() {
        click(R.id.imageButtonShare);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // No closes the confirm dialog without starting any activity.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(R.id.imageButtonShare);
        // Yes starts a chooser wrapping a plain-text SEND whose subject is app_share_text and
        // whose text is the store link built from the package name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(screen.getString(R.string.app_share_text), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void audioFocusPausesDucksReleasesAndResumes() {
        ShadowAudioManager audio = shadowOf(audioManager());
        // This is the listener passed with the screen's latest focus request; the test calls it
        // directly to simulate focus changes.
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
        MediaPlayer player = screen.mYMediaPlayer;

        // A transient loss pauses and shows Play; the following gain resumes the same player and
        // shows Pause.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.play, imageOf(R.id.imageButtonPlay));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.pause, imageOf(R.id.imageButtonPlay));

        // Ducking lowers the volume to 0.1 and keeps playing; gain restores 1.0 on the same
        // player.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0.001f);
        assertTrue(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertSame(player, screen.mYMediaPlayer);
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0.001f);

        // A permanent loss releases the player (state END), nulls the field and abandons focus
        // with the same listener. A later gain builds a new player for the current page.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(screen.mYMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertSame(focus, audio.getLastAbandonedAudioFocusListener());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertShows(0, "Ek Onkar", R.raw.one);
    }

    @Test
    public void refusedFocusRequestChangesNothing() {
        ShadowAudioManager audio = shadowOf(audioManager());
        // Pausing by a transient loss first means the Play click has to request focus again.
        audio.getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        MediaPlayer paused = screen.mYMediaPlayer;

        // With the request refused, the paused player stays in place and not playing, and the Play
        // image remains.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        click(R.id.imageButtonPlay);
        assertSame(paused, screen.mYMediaPlayer);
        assertFalse(paused.isPlaying());
        assertEquals(R.drawable.play, imageOf(R.id.imageButtonPlay));
    }

    @Test
    public void backPausesShowsTheAdThenOpensTheLauncher() {
        // Back pauses the track and opens nothing yet; the launcher is started and the screen
        // finished only once the looper is idled.
        screen.onBackPressed();
        assertFalse(screen.mYMediaPlayer.isPlaying());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void twelfthPageChangePausesForTheAdAndResumesAfter() {
        // Eleven Next clicks keep the track playing. The twelfth pauses it while the ad shows, and
        // idling the looper resumes the same player.
        for (int page = 1; page < 12; page++) {
            click(R.id.imageButtonNext);
            assertTrue(screen.mYMediaPlayer.isPlaying());
        }
        click(R.id.imageButtonNext);
        MediaPlayer player = screen.mYMediaPlayer;
        assertFalse(player.isPlaying());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
    }

    @Test
    public void backWhileTheAdIsShowingOpensTheLauncherAtOnce() {
        for (int page = 1; page <= 12; page++) {
            click(R.id.imageButtonNext);
        }
        // Back while that ad is up starts MainActivity and finishes the screen without any looper
        // idling.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingReleasesPlayerBannerAndAds() {
        for (int page = 1; page <= 12; page++) {
            click(R.id.imageButtonNext);
        }
        MediaPlayer player = screen.mYMediaPlayer;
        // As on a device, a released player refuses to start.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Destroy must release the player and hide the banner; the ASSERT behaviour turns any
        // later start on the released player into a test failure.
        controller.pause().stop().destroy();
        // The ad that was showing closes now: with the helper's ads released, nothing resumes.
        shadowOf(Looper.getMainLooper()).idle();
        // END is the state of a released player, and GONE is the banner's visibility after
        // destroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(View.GONE, screen.findViewById(R.id.myadView).getVisibility());
    }

    /**
     * Checks the count text (position + 1, so 0 gives "1/50"), the title, the current pager item
     * and the playing track together.
     */
    private void assertShows(int position, String title, int rawId) {
        assertEquals((position + 1) + "/50", textOf(R.id.textCount));
        assertEquals(title, textOf(R.id.textTitle));
        assertEquals(position, screen.JazzyV.getCurrentItem());
        assertPlays(rawId);
    }

    /** "yes" to "Listen again?" plays track 1 and shows its page, count and title. */
    private void assertRestarted() {
        assertEquals(0, screen.JazzyV.getCurrentItem());
        assertEquals("1/50", textOf(R.id.textCount));
        assertEquals("Ek Onkar", textOf(R.id.textTitle));
        assertPlays(R.raw.one);
    }

    /**
     * Compares data sources: a reference player created from the expected raw id gives the source
     * the screen's player must hold, and it is then released.
     */
    private void assertPlays(int rawId) {
        assertTrue(screen.mYMediaPlayer.isPlaying());
        MediaPlayer expected = MediaPlayer.create(RuntimeEnvironment.getApplication(), rawId);
        assertEquals(shadowOf(expected).getDataSource(), shadowOf(screen.mYMediaPlayer).getDataSource());
        expected.release();
    }

    /**
     * The page object registered for the position must map to an attached child of the pager whose
     * ImageView drawable comes from listPics at that position.
     */
    private void assertPageShown(int position) {
        assertEquals(position, screen.JazzyV.getCurrentItem());
        View page = screen.JazzyV.findViewFromObject(position);
        assertNotNull(page);
        assertSame(screen.JazzyV, page.getParent());
        assertEquals((int) screen.listPics.get(position),
                shadowOf(((ImageView) page).getDrawable()).getCreatedFromResId());
        assertTrue(screen.JazzyV.getChildCount() <= 3);
    }

    /**
     * Idling after the click lets any work posted by the button run before the caller asserts.
     */
    private void answerListenAgain(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Listen again?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AudioManager audioManager() {
        return (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private String textOf(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int imageOf(int id) {
        return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
