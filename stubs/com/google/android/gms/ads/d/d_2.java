// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

/**
 * Banner mediation listener; the adapter passes itself as the source of each callback, and
 * a(adapter, int) reports a failed load.
 */
public interface d_2 {
    void a(c_2 adapter);

    void a(c_2 adapter, int errorCode);

    void b(c_2 adapter);

    void c(c_2 adapter);

    void d(c_2 adapter);

    void e(c_2 adapter);
}
