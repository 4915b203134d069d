/*
 * Runnable that asks its MainActivity to show an ad whenever it runs.
 */
package com.example.asus.silentofficetime;

class RefreshRunnable implements Runnable {
    final MainActivity activity;

    RefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAd();
    }
}
