/*
 * Relays interstitial callbacks to interstitialListener, each call carrying the owning a_2 and, in
 * a(int), the error code. The mapping is shifted: a() goes to c, b() to a, c() to b, while d() and
 * e() keep their names, which matters when changing any of them.
 */
package com.google.a.a;

final class e_2 extends com.google.android.gms.ads.a_2 implements com.google.android.gms.ads.internal.client.a_2 {
    final a_2 adapter;
    final com.google.android.gms.ads.d.f_2 interstitialListener;

    public e_2(a_2 adapter, com.google.android.gms.ads.d.f_2 interstitialListener) {
        this.adapter = adapter;
        this.interstitialListener = interstitialListener;
    }

    @Override
    public void a() {
        this.interstitialListener.c(this.adapter);
    }

    @Override
    public void a(int errorCode) {
        this.interstitialListener.a(this.adapter, errorCode);
    }

    @Override
    public void b() {
        this.interstitialListener.a(this.adapter);
    }

    @Override
    public void c() {
        this.interstitialListener.b(this.adapter);
    }

    @Override
    public void d() {
        this.interstitialListener.d(this.adapter);
    }

    @Override
    public void e() {
        this.interstitialListener.e(this.adapter);
    }
}
