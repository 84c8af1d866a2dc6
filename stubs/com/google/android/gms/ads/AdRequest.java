// Plain stand-in for the ads library's ad request (com.google.android.gms.ads.AdRequest) and its
// builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            // Gives an empty request; the library's builder also takes targeting settings.
            return new AdRequest();
        }
    }
}
