/*
 * Keeps the app-install ad it was built with in a final field set once at construction.
 */
package com.google.a.a;

/**
 * An app-install ad as f_2 hands it to the native listener.
 */
final class b_2 extends com.google.android.gms.ads.d.k {
    final com.google.android.gms.ads.b.g appInstallAd;

    b_2(com.google.android.gms.ads.b.g appInstallAd) {
        this.appInstallAd = appInstallAd;
    }
}
