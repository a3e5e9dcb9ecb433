/*
 * Stand-in for AdMob's AdRequest (the ad SDK is an outside service, not run here): only the
 * builder that the project calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
