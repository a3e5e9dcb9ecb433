package com.startapp.common;

import android.content.Context;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Listens for phone state changes (signal strengths) and keeps a status code.
 */
public final class PhoneStateMonitor {

    private static volatile PhoneStateMonitor instance = null;
    private volatile PhoneStateListener listener = null;
    private boolean stopped = false;
    volatile String status = "e106";

    /***
     * Stops the monitoring of phone state
     * @param context the current context.
     */
    public final synchronized void stop(Context context) {
        // If stop() runs before the worker has created the listener, there is nothing to
        // unregister yet, and the worker then does not register it.
        stopped = true;
        if (listener != null) {
            listen(context, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void listen(Context context, int flags) {
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, flags);
    }

    /**
     * One-time initialization, in the application context.
     *
     * @param context the current context.
     */
    public static synchronized void initialize(final Context context) {
        // Only the first call creates the instance and thread; later calls, even with another
        // context, do nothing.
        if (null == instance) {
            // create the PhoneStateMonitor instance
            instance = new PhoneStateMonitor();

            // register the listener on a thread with its own looper
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare() gives this worker thread a message queue; a
                    // PhoneStateListener created here binds to this looper, so callbacks run on
                    // this thread.
                    Looper.prepare();
                    try {
                        PhoneStateMonitor.getInstance().startListening(context);
                    } catch (Throwable e) {
                        // A failed registration leaves status at "e107"; no later retry is made,
                        // because instance is already set.
                        getInstance().status = "e107";
                    }
                    // Looper.loop() blocks for the thread's lifetime to deliver listener
                    // callbacks; it is reached even when registration failed.
                    Looper.loop();
                }
            }).start();
        }
    }

    /**
     * Creates the listener and registers it for signal strength changes.
     *
     * @param context the current context.
     */
    private synchronized void startListening(Context context) {
        listener = new PhoneStateListener() {

            /**
             * Starting signal received
             * @param signalStrength the signal strength.
             */
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
                // Any signal update, whatever its strength, sets "e108".
                PhoneStateMonitor.this.status = "e108";
            }
        };
        if (!stopped) {
            listen(context, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    /**
     * {@link PhoneStateMonitor} is a singleton class, invoke this method to obtain the common instance.
     *
     * @return the common {@link PhoneStateMonitor} instance
     */
    public static PhoneStateMonitor getInstance() {
        // Returns null until initialize() has run.
        return instance;
    }

    /**
     * @return telephony status.
     */
    public final String getStatus() {
        return status;
    }
}
