// Plain stand-in for the ads library's interstitial ad (com.google.android.gms.ads.InterstitialAd):
// with no ad service, a load marks it loaded, and a shown ad closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id, which no service here reads. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which uses it up; it closes at once. */
    public void show() {
        if (loaded) {
            loaded = false;
            // The library closes only when the user dismisses the full-screen ad; here it closes
            // at once.
            listener.onAdClosed();
        }
    }
}
