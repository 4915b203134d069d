// Stand-in for the Google Mobile Ads SDK (no ad server here): every load fails, nothing is shown.
package com.google.android.gms.ads;

/**
 * Ad loader, built by c_2. a(request) reports the failure to its listener.
 */
public class b_2 {
    private final a_2 adListener;

    b_2(a_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails every request at once with code 2 and never fetches an ad, as the real loader does.
     */
    public void a(d_2 request) {
        if (this.adListener != null) {
            this.adListener.a(d_2.ERROR_CODE_NETWORK_ERROR);
        }
    }
}
