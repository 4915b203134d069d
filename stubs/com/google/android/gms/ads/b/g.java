// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.b;

/**
 * A loaded app-install ad; the stand-in never loads one.
 */
public abstract class g {
}
