/*
 * Holds the activity so a Handler or other runner can call its showAd later; each run calls showAd
 * once.
 */
package com.example.asus.silentofficetime;

/**
 * Wraps showAd so the ad display can be handed to anything that runs a Runnable.
 */
class OtherEventRefreshRunnable implements Runnable {

    final OtherEventActivity activity;

    OtherEventRefreshRunnable(OtherEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAd();
    }

}
