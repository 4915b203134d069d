package com.google.a.a;

/**
 * Forwards interstitial callbacks to the mediation interstitial listener, always passing the
 * adapter as the source.
 */
final class e_2 extends com.google.android.gms.ads.a_2 implements com.google.android.gms.ads.internal.client.a_2 {
    final a_2 a;
    final com.google.android.gms.ads.d.f_2 b;

    public e_2(a_2 adapter, com.google.android.gms.ads.d.f_2 interstitialListener) {
        this.a = adapter;
        this.b = interstitialListener;
    }

    @Override
    public void a() {
        // The mapping is not by name: a() goes to c, b() to a, c() to b, and d() and e() match.
        this.b.c(this.a);
    }

    @Override
    public void a(int errorCode) {
        this.b.a(this.a, errorCode);
    }

    @Override
    public void b() {
        this.b.a(this.a);
    }

    @Override
    public void c() {
        this.b.b(this.a);
    }

    @Override
    public void d() {
        this.b.d(this.a);
    }

    @Override
    public void e() {
        this.b.e(this.a);
    }
}
