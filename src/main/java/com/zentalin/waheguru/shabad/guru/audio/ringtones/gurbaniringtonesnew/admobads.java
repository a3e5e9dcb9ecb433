package com.zentalin.waheguru.shabad.guru.audio.ringtones.gurbaniringtonesnew;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial ads of the ringtone screen: one on Back, and one every twelfth page change.
 */
public class admobads {

    private final Activity activity;
    private InterstitialAd mInterstitialAd;

    /**
     * Loads the first interstitial. The type is accepted as callers pass it; it selects nothing.
     */
    public admobads(Activity activity, int type) {
        this.activity = activity;
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows a loaded interstitial and opens MainActivity when it closes, or at once when none is
     * loaded.
     */
    public void showInterstitial_main() {
        // After destroyFacebookAds the field is null, and Back then opens MainActivity at once.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // This listener replaces the one set by loadAndShowAds, so closing this ad opens
            // MainActivity instead of resuming a track and reloading.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openMain();
                }
            });
            mInterstitialAd.show();
        } else {
            openMain();
        }
    }

    private void openMain() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes this screen, so Back from MainActivity does not return to it.
        activity.finish();
    }

    /**
     * On the twelfth count, shows a loaded interstitial. A playing track is paused while it shows
     * and resumed when it closes, and the next ad is loaded then.
     */
    public void loadAndShowAds(int count, final MediaPlayer mp) {
        // Only a count of exactly 12 shows an ad; any other value, 24 included, does nothing.
        if (count != 12 || mInterstitialAd == null || !mInterstitialAd.isLoaded()) {
            return;
        }
        // Recorded before pausing, so the close handler resumes only a track that this call
        // paused.
        final boolean wasPlaying = mp != null && mp.isPlaying();
        if (wasPlaying) {
            mp.pause();
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (wasPlaying) {
                    mp.start();
                }
                // The reload comes after the close, so a later twelfth count has an ad ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    /**
     * Drops the interstitial, so that nothing is shown or called back after the screen is gone.
     */
    public void destroyFacebookAds() {
        if (mInterstitialAd != null) {
            // With the listener removed, an ad that closes later neither resumes the track nor
            // opens MainActivity.
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
        }
    }
}
