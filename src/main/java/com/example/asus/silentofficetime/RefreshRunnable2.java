package com.example.asus.silentofficetime;

/**
 * Wraps showAd so the ad display can be handed to anything that runs a Runnable.
 */
class RefreshRunnable2 implements Runnable {

    final OtherEventActivity activity;

    RefreshRunnable2(OtherEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAd();
    }

}
