package com.startapp.sdk.adsbase.visibility;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether a view shows on screen.
 */
public final class VisibilityChecker {

    private VisibilityChecker() {
    }

    /**
     * @param view      the view, or null once it is gone.
     * @param threshold the least part of the view's area, in percent, that must be visible.
     * @return true when the view is attached and shown, and at least threshold percent of its area
     * lies in its visible rectangle on screen.
     */
    public static boolean isVisible(View view, int threshold) {
        Rect visible = new Rect();
        if (view == null || !view.isAttachedToWindow() || !view.isShown()
                || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        // Products are taken in long so that 100 × width × height cannot overflow int. Example: a
        // 100×100 view showing 25×100 gives 250000 ≥ 25 × 10000, so threshold 25 passes and 26
        // fails.
        long area = (long) view.getWidth() * view.getHeight();
        // A zero-sized view is never visible, even at threshold 0.
        return area > 0 && 100L * visible.width() * visible.height() >= (long) threshold * area;
    }
}
