// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ad loader builder. The listener given to a(a_2) hears the loader's failure; no ad of any type is
 * ever loaded, so the native options and the per-type listeners are not needed.
 */
public class c_2 {
    private a_2 adListener;

    public c_2(Context context, String adUnitId) {
    }

    public c_2 a(a_2 adListener) {
        this.adListener = adListener;
        return this;
    }

    /**
     * Options and per-type listeners are discarded here, unlike the real builder, which passes
     * them to the loader.
     */
    public c_2 a(com.google.android.gms.ads.b.c_2 options) {
        return this;
    }

    public c_2 a(com.google.android.gms.ads.b.h appInstallListener) {
        return this;
    }

    public c_2 a(com.google.android.gms.ads.b.j contentListener) {
        return this;
    }

    public b_2 a() {
        return new b_2(this.adListener);
    }
}
