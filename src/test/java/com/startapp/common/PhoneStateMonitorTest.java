/*
 * Checks the phone-state monitor singleton under Robolectric. Initializing it registers a
 * signal-strength listener with the shadow telephony service, and a second initialize keeps the
 * same instance. A signal update changes the reported status string, and stop turns the listener's
 * events off.
 */
package com.startapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateMonitorTest {

    /** The monitor is a process-wide singleton, so its whole life is checked in one test. */
    @Test
    public void listensForSignalStrengthUntilStopped() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        PhoneStateMonitor.initialize(app);
        PhoneStateMonitor monitor = PhoneStateMonitor.getInstance();
        // Registration is awaited rather than assumed: the loop polls every 10 ms and gives up
        // after 5000 ms, so assertNotNull below reports the failure instead of the test hanging.
        for (int waited = 0; telephony.getListener() == null && waited < 5000; waited += 10) {
            Thread.sleep(10);
        }
        PhoneStateListener listener = telephony.getListener();
        assertNotNull(listener);
        assertEquals(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS, telephony.getEventFlags());
        assertEquals("e106", monitor.getStatus());

        // A second initialize, this time with the application context, must not replace the
        // instance.
        PhoneStateMonitor.initialize(app.getApplicationContext());
        assertSame(monitor, PhoneStateMonitor.getInstance());

        telephony.setSignalStrength(new SignalStrength());
        assertEquals("e108", monitor.getStatus());

        monitor.stop(app);
        // After stop, the shadow still holds the same listener object; only its event flags drop
        // to LISTEN_NONE.
        assertSame(listener, telephony.getListener());
        assertEquals(PhoneStateListener.LISTEN_NONE, telephony.getEventFlags());
    }
}
