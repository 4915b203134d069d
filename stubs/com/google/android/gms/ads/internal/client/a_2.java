// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.internal.client;

/**
 * Marks an ad listener that also hears clicks.
 */
public interface a_2 {
}
