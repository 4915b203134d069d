// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Interstitial ad. a(request) reports the failure to the listener; a() (loaded) and b() (loading)
 * stay false, so c() (show) has nothing to show.
 */
public class h {
    private a_2 adListener;

    public h(Context context) {
    }

    // The unit id names an ad on a server, and there is none here.
    public void a(String adUnitId) {
    }

    public void a(a_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails at once with code 2, whereas the real interstitial requests an ad from the server.
     */
    public void a(d_2 request) {
        if (this.adListener != null) {
            this.adListener.a(d_2.ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
