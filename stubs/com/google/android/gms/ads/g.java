// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads;

/**
 * Ad size: b() is the width, a() the height.
 */
public class g {
    private final int width;
    private final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return this.height;
    }

    public int b() {
        return this.width;
    }
}
