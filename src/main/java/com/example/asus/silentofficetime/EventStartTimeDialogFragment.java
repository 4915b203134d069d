/*
 * Shows a time picker for an event's start time, storing the choice in OtherEventActivity's static
 * startHour and startMinute. The dialog opens at the stored time and falls back to the current
 * time when nothing is stored. On confirmation it saves the new values and renders them as 12-hour
 * text into the activity's static startTimeField, which must already be set up.
 */
package com.example.asus.silentofficetime;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

public class EventStartTimeDialogFragment extends DialogFragment implements
        TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // A stored 0:00 counts as unset, so the picker then shows the current clock time and saves
        // it into the static fields even before the user confirms.
        if ((OtherEventActivity.startHour == 0) && (OtherEventActivity.startMinute == 0)) {
            OtherEventActivity.startHour = c.get(Calendar.HOUR_OF_DAY);
            OtherEventActivity.startMinute = c.get(Calendar.MINUTE);
        }

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, OtherEventActivity.startHour,
                OtherEventActivity.startMinute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        OtherEventActivity.startHour = hourOfDay;
        OtherEventActivity.startMinute = minute;

        String dispMinute = "";

        // Minutes below 10 get a leading zero: 9 becomes "09".
        if (OtherEventActivity.startMinute < 10) {
            dispMinute = "0" + OtherEventActivity.startMinute;
        } else {
            dispMinute += OtherEventActivity.startMinute;
        }

        // 0 is shown as 12 AM, 13 to 23 become 1 to 11 PM (14:30 gives "2:30 PM"), 12 is 12 PM,
        // and 1 to 11 are AM as they are.
        if (OtherEventActivity.startHour == 0) {
            // The numeric sum is formed before string joining, so hour 0 and minute 45 give "12:45
            // AM".
            OtherEventActivity.startTimeField.setText(OtherEventActivity.startHour + 12 + ":"
                    + dispMinute + " AM");
        } else if (OtherEventActivity.startHour > 12) {
            OtherEventActivity.startTimeField.setText((OtherEventActivity.startHour - 12)
                    + ":" + dispMinute + " " + "PM");
        } else if (OtherEventActivity.startHour == 12) {
            OtherEventActivity.startTimeField.setText(OtherEventActivity.startHour + ":"
                    + dispMinute + " " + "PM");
        } else {
            OtherEventActivity.startTimeField.setText(OtherEventActivity.startHour + ":"
                    + dispMinute + " AM");
        }

    }
}
