/*
 * Drives ViewPoller and VisibilityChecker on Robolectric's paused main looper. Each test places a
 * 100 by 100 view in an activity, then advances the looper clock by exact amounts and counts the
 * results the poller delivers.
 */
package com.startapp.sdk.adsbase.visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPollerTest {

    private final List<Boolean> updates = new ArrayList<>();
    private Activity activity;
    private View view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pollsEvery100msUntilTheListenerReturnsFalse() {
        // Polling goes on while the listener returns true. Since add is always true, polling ends
        // once the third result is recorded, because size 3 fails size < 3.
        new ViewPoller(view, 50, visible -> updates.add(visible) && updates.size() < 3);
        // Nothing arrives in the first 99 ms; the first check falls at the 100 ms mark.
        idle(99);
        assertEquals(0, updates.size());
        idle(1);
        assertEquals(List.of(true), updates);
        idle(1000);
        assertEquals(List.of(true, true, true), updates);
    }

    @Test
    public void stopEndsPolling() {
        ViewPoller poller = new ViewPoller(view, 50, visible -> updates.add(visible));
        idle(200);
        poller.stop();
        idle(1000);
        // The checks at 100 and 200 ms arrive before stop, and none arrive after it.
        assertEquals(2, updates.size());
    }

    @Test
    public void aViewCountsAsVisibleOnlyWhenEnoughOfItShows() {
        // Shifted 75 px left, 25 of the view's 100 columns stay on screen. That gives 100 * 2500 =
        // 250000, which equals 25 * 10000, so threshold 25 passes and 26 (260000) fails.
        view.setX(-75);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VisibilityChecker.isVisible(view, 25));
        assertFalse(VisibilityChecker.isVisible(view, 26));

        view.setX(0);
        view.setVisibility(View.INVISIBLE);
        assertFalse(VisibilityChecker.isVisible(view, 0));
        // A view never attached to a window fails even at threshold 0, and so does null.
        assertFalse(VisibilityChecker.isVisible(new View(activity), 0));
        assertFalse(VisibilityChecker.isVisible(null, 0));

        // The still-invisible view yields a single false, and the listener's false return ends
        // polling.
        new ViewPoller(view, 50, visible -> updates.add(visible) && false);
        idle(100);
        assertEquals(List.of(false), updates);
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
