/*
 * Relays callbacks to a native listener with the owning a_2 as the first argument. Besides the
 * base callbacks it implements b.h and b.j, whose single-argument a(...) methods wrap the received
 * ad object in b_2 or c_2 before forwarding. Names are remapped: a() goes to b, c() to a, d() to c
 * and e() to d, while b() forwards nothing.
 */
package com.google.a.a;

final class f_2 extends com.google.android.gms.ads.a_2 implements com.google.android.gms.ads.b.h,
        com.google.android.gms.ads.b.j, com.google.android.gms.ads.internal.client.a_2 {
    final a_2 adapter;
    final com.google.android.gms.ads.d.h nativeListener;

    public f_2(a_2 adapter, com.google.android.gms.ads.d.h nativeListener) {
        this.adapter = adapter;
        this.nativeListener = nativeListener;
    }

    @Override
    public void a() {
        this.nativeListener.b(this.adapter);
    }

    @Override
    public void a(int errorCode) {
        this.nativeListener.a(this.adapter, errorCode);
    }

    @Override
    public void a(com.google.android.gms.ads.b.g appInstallAd) {
        this.nativeListener.a(this.adapter, new b_2(appInstallAd));
    }

    @Override
    public void a(com.google.android.gms.ads.b.i contentAd) {
        this.nativeListener.a(this.adapter, new c_2(contentAd));
    }

    /**
     * This is the only callback here that does not reach nativeListener.
     */
    @Override
    public void b() {
    }

    @Override
    public void c() {
        this.nativeListener.a(this.adapter);
    }

    @Override
    public void d() {
        this.nativeListener.c(this.adapter);
    }

    @Override
    public void e() {
        this.nativeListener.d(this.adapter);
    }
}
