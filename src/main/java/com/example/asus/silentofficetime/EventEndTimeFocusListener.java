/*
 * Opens the end-time picker when OtherEventActivity's static endTimeField gains focus and enables
 * the activity's save button at the same time. It holds the activity to reach that picker method
 * and the button.
 */
package com.example.asus.silentofficetime;

import android.view.View;

/**
 * Focus listener for OtherEventActivity's end-time field.
 */
class EventEndTimeFocusListener implements View.OnFocusChangeListener {

    final OtherEventActivity activity;

    EventEndTimeFocusListener(OtherEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Opening the picker and re-enabling save both happen only when the end field itself
            // gains focus.
            if (OtherEventActivity.endTimeField == v) {
                activity.showTimePickerDialogForEndTime(v);
                activity.saveButton.setEnabled(true); // need to re-enable
            }
        }
    }

}
