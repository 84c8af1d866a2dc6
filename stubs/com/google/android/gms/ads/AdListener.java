// Plain stand-in for the ads library's ad listener (com.google.android.gms.ads.AdListener).
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the library's listener also has load, open and failure callbacks.
 */
public class AdListener {
    /** Called when an ad closes. */
    public void onAdClosed() {
    }
}
