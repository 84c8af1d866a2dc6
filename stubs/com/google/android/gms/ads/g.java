// Plain stand-in for the ads library's interstitial ad, shrunk to com.google.android.gms.ads.g:
// with no ad service, a load marks it loaded, and a shown ad closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    private a_2 listener = new a_2();
    private boolean loaded;

    public g(Context context) {
    }

    /** Sets the ad unit id, which no service here reads. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(c_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which uses it up; it closes at once. */
    public void b() {
        if (loaded) {
            loaded = false;
            listener.c();
        }
    }
}
