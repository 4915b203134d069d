/*
 * Opens the start-time picker when focus lands on OtherEventActivity's static startTimeField. It
 * reaches the picker method and the save button through the activity it holds, as the end-time
 * listener does.
 */
package com.example.asus.silentofficetime;

import android.view.View;

/**
 * Focus listener for OtherEventActivity's start-time field.
 */
class EventStartTimeFocusListener implements View.OnFocusChangeListener {

    final OtherEventActivity activity;

    EventStartTimeFocusListener(OtherEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The picker opens only when focus lands on the shared start field.
            if (OtherEventActivity.startTimeField == v) {
                activity.showTimePickerDialog(v);
            }
        }
        // This runs whenever focus changes, on gain or loss and for any view using this listener.
        activity.saveButton.setEnabled(true); // need to re-enable
    }
}
