package com.google.a.a;

/**
 * Forwards banner callbacks to the mediation banner listener, always passing the adapter itself as
 * the source.
 */
final class d_2 extends com.google.android.gms.ads.a_2 implements com.google.android.gms.ads.internal.client.a_2 {
    final a_2 a;
    final com.google.android.gms.ads.d.d_2 b;

    public d_2(a_2 adapter, com.google.android.gms.ads.d.d_2 bannerListener) {
        this.a = adapter;
        this.b = bannerListener;
    }

    @Override
    public void a() {
        // Names do not map one to one: a() goes to c, b() to a, c() to b, while d() and e() keep
        // their names.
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
