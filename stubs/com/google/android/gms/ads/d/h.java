// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

/**
 * Native mediation listener; the adapter passes itself as the source of each callback,
 * a(adapter, int) reports a failed load and a(adapter, k) a loaded ad.
 */
public interface h {
    void a(g adapter);

    void a(g adapter, int errorCode);

    void a(g adapter, k nativeAd);

    void b(g adapter);

    void c(g adapter);

    void d(g adapter);
}
