// Plain stand-in for the ads library's ad request, shrunk to com.google.android.gms.ads.c_2; its
// builder is c_2.a.
package com.google.android.gms.ads;

public class c_2 {
    public static class a {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
