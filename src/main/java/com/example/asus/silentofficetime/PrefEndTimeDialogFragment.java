/*
 * Shows a time picker for the end time stored in SilentPreferences and writes the picked time as
 * 12-hour text into MainFragment's static endTimeField. onCreateDialog opens at the stored hour
 * and minute, or, when either is -1, at the current time, which it also stores. onTimeSet saves
 * the picked values first and then reads them back from SilentPreferences to build the text. Every
 * access goes through SilentPreferences.getInstance(getActivity()), so both methods depend on the
 * fragment's activity.
 */
package com.example.asus.silentofficetime;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

import silent.settings.SilentPreferences;

public class PrefEndTimeDialogFragment extends DialogFragment implements
        TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int hour, minute;
        final Calendar c = Calendar.getInstance();
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // -1 in either field means no end time is stored; the current time is then saved at once,
        // so a value is stored even if the dialog is cancelled.
        if ((SilentPreferences.getInstance(getActivity()).getEndMinute() != -1)
                && (SilentPreferences.getInstance(getActivity()).getEndHour() != -1)) {
            hour = SilentPreferences.getInstance(getActivity()).getEndHour();
            minute = SilentPreferences.getInstance(getActivity()).getEndMinute();
        } else {

            // IF NONE, SET
            SilentPreferences.getInstance(getActivity()).setEndHour(hour);
            SilentPreferences.getInstance(getActivity()).setEndMinute(minute);
        }

        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SilentPreferences.getInstance(getActivity()).setEndHour(hourOfDay);
        SilentPreferences.getInstance(getActivity()).setEndMinute(minute);

        String dispMinute = "";

        // The minute is read back from preferences after saving, so the text shows the stored
        // value; a minute of 4 appears as "04".
        if (SilentPreferences.getInstance(getActivity()).getEndMinute() < 10) {
            dispMinute = "0" + SilentPreferences.getInstance(getActivity()).getEndMinute();
        } else {
            dispMinute += SilentPreferences.getInstance(getActivity()).getEndMinute();
        }

        // 24-hour to 12-hour display: 0 gives 12 AM, 13 to 23 subtract 12 with PM (22:15 gives
        // "10:15 PM"), 12 stays 12 PM, 1 to 11 stay AM.
        if (SilentPreferences.getInstance(getActivity()).getEndHour() == 0) {

            // getEndHour() + 12 is added as integers before ":" is appended, so 0:30 becomes
            // "12:30 AM".
            MainFragment.endTimeField.setText(SilentPreferences.getInstance(
                    getActivity()).getEndHour()
                    + 12 + ":" + dispMinute + " AM");
        } else if (SilentPreferences.getInstance(getActivity()).getEndHour() > 12) {
            MainFragment.endTimeField.setText((SilentPreferences.getInstance(getActivity())
                    .getEndHour() - 12) + ":" + dispMinute + " " + "PM");

        } else if (SilentPreferences.getInstance(getActivity()).getEndHour() == 12) {
            MainFragment.endTimeField.setText(SilentPreferences.getInstance(
                    getActivity()).getEndHour()
                    + ":" + dispMinute + " " + "PM");

        } else {
            MainFragment.endTimeField.setText(SilentPreferences.getInstance(
                    getActivity()).getEndHour()
                    + ":" + dispMinute + " AM");

        }

    }
}
