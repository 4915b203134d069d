// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads;

/**
 * Ad listener. a(int) reports a failed load with its error code; the stand-in never loads an ad,
 * so it calls none of the others.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
