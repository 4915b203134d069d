/*
 * Forwards banner callbacks to bannerListener, passing the a_2 it was built with as the first
 * argument and, for a(int), the error code too. Method names do not map one to one: a() calls c,
 * b() calls a and c() calls b, so edits must keep this mapping.
 */
package com.google.a.a;

final class d_2 extends com.google.android.gms.ads.a_2 implements com.google.android.gms.ads.internal.client.a_2 {
    final a_2 adapter;
    final com.google.android.gms.ads.d.d_2 bannerListener;

    public d_2(a_2 adapter, com.google.android.gms.ads.d.d_2 bannerListener) {
        this.adapter = adapter;
        this.bannerListener = bannerListener;
    }

    @Override
    public void a() {
        this.bannerListener.c(this.adapter);
    }

    @Override
    public void a(int errorCode) {
        this.bannerListener.a(this.adapter, errorCode);
    }

    @Override
    public void b() {
        this.bannerListener.a(this.adapter);
    }

    @Override
    public void c() {
        this.bannerListener.b(this.adapter);
    }

    @Override
    public void d() {
        this.bannerListener.d(this.adapter);
    }

    @Override
    public void e() {
        this.bannerListener.e(this.adapter);
    }
}
