/*
 * A CountDownTimer bound to OtherEventActivity. While it runs, every tick overwrites
 * activity.countdownMillis; onFinish sets activity.adWaiting to false. Both callbacks run on the
 * looper of the thread that created the timer, so they write the activity's fields without
 * locking.
 */
package com.example.asus.silentofficetime;

import android.os.CountDownTimer;

/**
 * Counts down for OtherEventActivity. It records the time left at each tick and clears adWaiting
 * at the end.
 */
class OtherEventCountDownTimer extends CountDownTimer {

    final OtherEventActivity activity;

    OtherEventCountDownTimer(OtherEventActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Cleared once the full countdown has elapsed.
        activity.adWaiting = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remember how much time is left
        activity.countdownMillis = millisUntilFinished;
    }

}
