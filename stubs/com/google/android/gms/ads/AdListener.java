/*
 * Stand-in for AdMob's AdListener (the ad SDK is an outside service, not run here): only the
 * closing callback that the project uses.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
