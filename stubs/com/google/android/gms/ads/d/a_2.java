// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

import android.location.Location;

import java.util.Date;
import java.util.Set;

/**
 * Mediation request the host hands an adapter: a() birthday, b() gender (0 not given), c()
 * keywords, d() location, e() child-directed (-1 not given, 1 true), f() testing.
 */
public interface a_2 {
    Date a();

    int b();

    Set<String> c();

    Location d();

    int e();

    boolean f();
}
