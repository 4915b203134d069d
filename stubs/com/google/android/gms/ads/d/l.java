// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

/**
 * Native mediation request: g() native ad options, h() app-install ads asked for, i() content ads
 * asked for.
 */
public interface l extends a_2 {
    com.google.android.gms.ads.b.c_2 g();

    boolean h();

    boolean i();
}
