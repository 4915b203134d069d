// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads.d;

import android.content.Context;
import android.os.Bundle;

/**
 * Native mediation adapter: the native request.
 */
public interface g {
    void a(Context context, h nativeListener, Bundle serverParameters, l nativeMediationAdRequest,
            Bundle networkExtras);
}
