/*
 * Forwards its a() callback to the activity's showAd, closing the load-and-show loop.
 */
package com.example.asus.silentofficetime;

class MainAdListener extends com.google.android.gms.ads.a_2 {
    final MainActivity activity;

    MainAdListener(MainActivity act){
        this.activity = act;
    }

    @Override
    public void a(){
        activity.showAd();
    }
}
