/*
 * Counts down on a MainActivity's behalf, writing the remaining milliseconds into its
 * countdownMillis on each tick and clearing its adWaiting flag once the full time has elapsed.
 */
package com.example.asus.silentofficetime;

import android.os.CountDownTimer;

class ActivityCountDownTimer extends CountDownTimer {
    final MainActivity activity;

    ActivityCountDownTimer(MainActivity activity, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.adWaiting = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countdownMillis = millisUntilFinished;
    }
}
