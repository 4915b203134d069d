// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

import android.content.Context;
import android.os.Bundle;

/**
 * Interstitial mediation adapter: the interstitial request, and e() show.
 */
public interface e_2 {
    void a(Context context, f_2 interstitialListener, Bundle serverParameters, a_2 mediationAdRequest,
            Bundle networkExtras);

    void e();
}
