/*
 * Subclass of an ads-library class whose a() callback calls showAd on the OtherEventActivity
 * passed in.
 */
package com.example.asus.silentofficetime;

class OtherEventAdListener extends com.google.android.gms.ads.a_2 {

    final OtherEventActivity activity;

    OtherEventAdListener(OtherEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showAd();
    }
    
}
