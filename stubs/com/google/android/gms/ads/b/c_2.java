// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.b;

/**
 * Native ad options.
 */
public final class c_2 {
}
