// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Banner mediation adapter: a() destroy, b() pause, c() resume, d() the banner view, and the
 * banner request.
 */
public interface c_2 {
    void a();

    void b();

    void c();

    View d();

    void a(Context context, d_2 bannerListener, Bundle serverParameters, com.google.android.gms.ads.g adSize,
            a_2 mediationAdRequest, Bundle networkExtras);
}
