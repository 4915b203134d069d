// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

/**
 * A native ad as an adapter hands it to its native listener.
 */
public abstract class k {
}
