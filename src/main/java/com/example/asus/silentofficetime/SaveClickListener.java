/*
 * Acts on the main screen's save button, whose label decides the action. With the save label and
 * both time fields filled, it schedules the start and end alarms if the feature is enabled, or
 * otherwise asks the user to enable it. It then switches the label to reset. With either field
 * empty, a toast names the missing time. With any other label, it cancels both alarms, clears the
 * form and wipes the stored times and weekend choice.
 */
package com.example.asus.silentofficetime;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.codeartist.silentofficetime.R;

import app.alarm.AlarmController;
import silent.settings.SilentPreferences;

class SaveClickListener implements View.OnClickListener {
    final MainFragment fragment;
    final RelativeLayout layout;

    SaveClickListener(MainFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The label is compared case-insensitively against the localized save string, which the
        // input listeners set whenever something changes.
        if (fragment.saveButton.getText().toString().equalsIgnoreCase(fragment.getActivity().getResources().getString(R.string.save))) {

            if (!MainFragment.startTimeField.getEditableText().toString().equals("") && !MainFragment.endTimeField.getEditableText().toString().equals("")) {

                if (SilentPreferences.getInstance(fragment.getActivity()).getEnableOrDisable() == 1) {
                    //Setting alarms.
                    fragment.startAlarm.scheduleStart(0);
                    fragment.endAlarm.scheduleEnd(0);

                    Snackbar.make(layout, "All information are saved.", Snackbar.LENGTH_LONG).show();
                } else {
                    AlarmController.initialize(fragment.getActivity());
                    // The label still becomes reset below even though nothing was scheduled, so
                    // the next press cancels and clears.
                    AlarmController.showEnableDialog();
                }
                fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.reset));
            } else {
                // When both fields are empty, only the missing start time is reported.
                if (MainFragment.startTimeField.getEditableText().toString().equals("")) {
                    Toast.makeText(fragment.getActivity(), "Please set start time of your office.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(fragment.getActivity(), "Please set end time of your office.", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            fragment.startAlarm.cancelAlarm();
            fragment.endAlarm.cancelAlarm();
            // resetFields can fire ScheduleModeListener, which stores a weekend count of 1 and
            // relabels the button to save. clearSettings runs after it and removes that stored
            // count again.
            fragment.resetFields();
            fragment.clearSettings();
        }
    }
}
