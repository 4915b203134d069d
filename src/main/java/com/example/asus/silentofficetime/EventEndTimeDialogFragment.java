/*
 * Shows a time picker for an event's end time and keeps the result in static fields of
 * OtherEventActivity. onCreateDialog seeds the picker from endHour and endMinute, and onTimeSet
 * overwrites them and writes 12-hour text into OtherEventActivity.endTimeField. Those static
 * fields are the only state, shared with the activity, so endTimeField must already exist when a
 * time is picked.
 */
package com.example.asus.silentofficetime;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;

public class EventEndTimeDialogFragment extends DialogFragment implements
        TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // Both values at 0 are treated as "no time chosen yet", so the picker opens at the current
        // time; a picked 00:00 is also reseeded this way on the next open.
        if ((OtherEventActivity.endHour == 0) && (OtherEventActivity.endMinute == 0)) {
            OtherEventActivity.endHour = c.get(Calendar.HOUR_OF_DAY);
            OtherEventActivity.endMinute = c.get(Calendar.MINUTE);
        }

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, OtherEventActivity.endHour,
                OtherEventActivity.endMinute, DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        OtherEventActivity.endHour = hourOfDay;
        OtherEventActivity.endMinute = minute;

        String dispMinute = "";

        // Pads single-digit minutes so 5 shows as "05" while 30 stays "30".
        if (OtherEventActivity.endMinute < 10) {
            dispMinute = "0" + OtherEventActivity.endMinute;
        } else {
            dispMinute += OtherEventActivity.endMinute;
        }

        // Maps the 24-hour value to 12-hour text: 0 gives 12 AM, 13 to 23 subtract 12 and take PM
        // (17:05 gives "5:05 PM"), 12 stays 12 PM, 1 to 11 keep AM.
        if (OtherEventActivity.endHour == 0) {
            // Evaluation runs left to right, so endHour + 12 is added as numbers before ":" turns
            // it into text, giving "12:07 AM" for 0:07.
            OtherEventActivity.endTimeField.setText(OtherEventActivity.endHour + 12 + ":"
                    + dispMinute + " AM");
        } else if (OtherEventActivity.endHour > 12) {
            OtherEventActivity.endTimeField.setText((OtherEventActivity.endHour - 12)
                    + ":" + dispMinute + " " + "PM");
        } else if (OtherEventActivity.endHour == 12) {
            OtherEventActivity.endTimeField.setText(OtherEventActivity.endHour + ":"
                    + dispMinute + " " + "PM");

        } else {
            OtherEventActivity.endTimeField.setText(OtherEventActivity.endHour + ":"
                    + dispMinute + " AM");

        }

    }
}
