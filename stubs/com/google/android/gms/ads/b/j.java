// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.b;

/**
 * Hears a loaded content ad.
 */
public interface j {
    void a(i contentAd);
}
