/*
 * Picks the start time kept in SilentPreferences and mirrors it into MainFragment's static
 * startTimeField as 12-hour text. Opening the dialog uses the saved hour and minute; when either
 * is -1 it uses the current time and saves that immediately. Confirming saves the new values, then
 * reads them back from SilentPreferences to format the text. All reads and writes go through
 * SilentPreferences.getInstance(getActivity()), so both methods rely on the fragment's activity.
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

public class PrefStartTimeDialogFragment extends DialogFragment implements
        TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int hour, minute;
        final Calendar c = Calendar.getInstance();

        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // Either value at -1 counts as no saved start time, and then both fields are set to the
        // current time before the dialog is returned.
        if ((SilentPreferences.getInstance(getActivity()).getStartMinute() != -1)
                && (SilentPreferences.getInstance(getActivity()).getStartHour() != -1)) {
            hour = SilentPreferences.getInstance(getActivity()).getStartHour();
            minute = SilentPreferences.getInstance(getActivity()).getStartMinute();
        } else {
            // SET IF NONE
            SilentPreferences.getInstance(getActivity()).setStartHour(hour);
            SilentPreferences.getInstance(getActivity()).setStartMinute(minute);
        }

        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SilentPreferences.getInstance(getActivity()).setStartHour(hourOfDay);
        SilentPreferences.getInstance(getActivity()).setStartMinute(minute);

        String dispMinute = "";

        // Single-digit minutes are zero-padded after reading the saved value back: 7 gives "07",
        // 45 gives "45".
        if (SilentPreferences.getInstance(getActivity()).getStartMinute() < 10) {
            dispMinute = "0" + SilentPreferences.getInstance(getActivity()).getStartMinute();
        } else {
            dispMinute += SilentPreferences.getInstance(getActivity()).getStartMinute();
        }

        // 0 is shown as 12 AM, 13 to 23 lose 12 and take PM (18:00 gives "6:00 PM"), 12 stays 12
        // PM, and 1 to 11 keep AM.
        if (SilentPreferences.getInstance(getActivity()).getStartHour() == 0) {

            // The hour and 12 are summed numerically before the string parts, so a saved 0:05
            // displays as "12:05 AM".
            MainFragment.startTimeField.setText(SilentPreferences
                    .getInstance(getActivity()).getStartHour()
                    + 12 + ":" + dispMinute + " AM");
        } else if (SilentPreferences.getInstance(getActivity()).getStartHour() > 12) {
            MainFragment.startTimeField.setText((SilentPreferences
                    .getInstance(getActivity()).getStartHour() - 12)
                    + ":" + dispMinute + " " + "PM");

        } else if (SilentPreferences.getInstance(getActivity()).getStartHour() == 12) {
            MainFragment.startTimeField.setText(SilentPreferences
                    .getInstance(getActivity()).getStartHour()
                    + ":" + dispMinute + " " + "PM");

        } else {
            MainFragment.startTimeField.setText(SilentPreferences
                    .getInstance(getActivity()).getStartHour()
                    + ":" + dispMinute + " AM");

        }

    }
}
