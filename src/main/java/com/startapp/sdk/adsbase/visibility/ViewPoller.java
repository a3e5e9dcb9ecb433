package com.startapp.sdk.adsbase.visibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Polls the visibility of a view every 100 ms on the main thread.
 */
public final class ViewPoller {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WeakReference<View> viewRef;
    private final int threshold;

    public ViewPoller(View view, int threshold, UpdateListener listener) {
        viewRef = new WeakReference<>(view);
        this.threshold = threshold;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A collected view is passed as null to VisibilityChecker.isVisible; the poller
                // holds only a weak reference, so it never keeps the view alive.
                if (listener.onUpdate(VisibilityChecker.isVisible(viewRef.get(), threshold))) {
                    // Reposts itself only while the listener returns true, so each poll is
                    // scheduled 100 ms after the previous one finished.
                    handler.postDelayed(this, 100L);
                }
            }
        }, 100L);
    }

    public interface UpdateListener {

        /**
         * Called on each poll with the current visibility of the polled view.
         *
         * @return true to continue polling, false to stop.
         */
        boolean onUpdate(boolean visible);
    }

    public final void stop() {
        // Drops every pending callback on this handler, including a poll already queued.
        handler.removeCallbacksAndMessages(null);
    }
}
