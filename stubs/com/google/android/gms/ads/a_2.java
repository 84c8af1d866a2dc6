// Plain stand-in for the ads library's ad listener, shrunk to com.google.android.gms.ads.a_2.
package com.google.android.gms.ads;

public class a_2 {
    /** Called when an ad closes. */
    public void c() {
    }
}
