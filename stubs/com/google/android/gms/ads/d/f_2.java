// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

/**
 * Interstitial mediation listener; the adapter passes itself as the source of each callback, and
 * a(adapter, int) reports a failed load.
 */
public interface f_2 {
    void a(e_2 adapter);

    void a(e_2 adapter, int errorCode);

    void b(e_2 adapter);

    void c(e_2 adapter);

    void d(e_2 adapter);

    void e(e_2 adapter);
}
