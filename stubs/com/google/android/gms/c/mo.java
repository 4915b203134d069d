// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.c;

/**
 * Marks a class that the ads SDK loads by name.
 */
public @interface mo {
}
