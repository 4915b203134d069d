/*
 * Keeps the content ad it was built with in a final field set once at construction.
 */
package com.google.a.a;

/**
 * A content ad as f_2 hands it to the native listener.
 */
final class c_2 extends com.google.android.gms.ads.d.k {
    final com.google.android.gms.ads.b.i contentAd;

    c_2(com.google.android.gms.ads.b.i contentAd) {
        this.contentAd = contentAd;
    }
}
