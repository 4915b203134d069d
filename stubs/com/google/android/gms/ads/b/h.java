// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.b;

/**
 * Hears a loaded app-install ad.
 */
public interface h {
    void a(g appInstallAd);
}
