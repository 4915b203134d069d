/*
 * Hosts the office-hours screen, with start and end time fields filled through picker dialogs, a
 * single or multiple weekend choice, and a save/reset button. onCreateView binds the views and
 * builds the two AlarmScheduler objects around broadcasts to the start and end receivers. It then
 * attaches the listener classes and restores the saved weekend choice and times from
 * SilentPreferences. The listeners write settings and relabel the button to save, and
 * SaveClickListener schedules or cancels the alarms. The time fields are static, so listeners
 * reach them through the class, and they point at the views of the most recently created view.
 */
package com.example.asus.silentofficetime;

import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import alarmmanager.AlarmScheduler;
import alarmmanager.EndAlarmReceiver;
import alarmmanager.StartAlarmReceiver;
import silent.settings.SilentPreferences;

import com.codeartist.silentofficetime.R;

public class MainFragment extends Fragment {
    /**
     * Package-private so ScheduleModeListener can switch which spinner is visible and change the
     * label text.
     */
    Spinner singleWeekendSpinner;
    Spinner multipleWeekendSpinner;
    TextView weekendLabel;
    private RadioGroup daysGroup;
    private RadioButton singleRadio, selectedRadio, multipleRadio;
    /**
     * Its text doubles as state: SaveClickListener saves when it reads the save string and resets
     * otherwise, and each input listener sets it back to save.
     */
    Button saveButton;
    /**
     * Static, so each onCreateView overwrites them for all instances; the listeners and
     * SaveClickListener read them through the class.
     */
    static EditText startTimeField, endTimeField;
    private PendingIntent startIntent;
    private PendingIntent endIntent;
    /**
     * Built in onCreateView; SaveClickListener schedules through them and cancels them on reset.
     */
    AlarmScheduler startAlarm;
    AlarmScheduler endAlarm;

    /**
     * Clears the stored times and weekend choices; the audio mode, enable flag and notification
     * setting are left as they are.
     */
    final void clearSettings() {
        SilentPreferences.getInstance(getActivity()).clearEndHour();
        SilentPreferences.getInstance(getActivity()).clearEndMinute();
        SilentPreferences.getInstance(getActivity()).clearMultipleWeekend();
        SilentPreferences.getInstance(getActivity()).clearMultipleWeekendLast();
        SilentPreferences.getInstance(getActivity()).clearMultipleWeekendPosition();
        SilentPreferences.getInstance(getActivity()).clearNumberOfWeekend();
        SilentPreferences.getInstance(getActivity()).clearSingleWeekendDay();
        SilentPreferences.getInstance(getActivity()).clearStartHour();
        SilentPreferences.getInstance(getActivity()).clearStartMinute();
    }

    /**
     * Returns the form to its default: empty times, single weekend mode on the first day, and the
     * single spinner shown. Checking singleRadio fires ScheduleModeListener if it was not already
     * checked, which stores a weekend count of 1 and sets the button text to save.
     */
    final void resetFields() {
        endTimeField.getText().clear();
        startTimeField.getText().clear();
        singleRadio.setChecked(true);
        multipleWeekendSpinner.setVisibility(View.GONE);
        singleWeekendSpinner.setVisibility(View.VISIBLE);
        singleWeekendSpinner.setSelection(0);
        weekendLabel.setText("Select Weekend");
    }

    /**
     * Formats the stored start time as 12-hour text, and a stored minute of -1 leaves the field
     * untouched. For example, hour 0, minute 5 gives 12:05 AM; 12, 30 gives 12:30 PM; 15, 0 gives
     * 3:00 PM; and 9, 45 gives 9:45 AM.
     */
    public void showStartTime() {

        if (SilentPreferences.getInstance(getActivity()).getStartMinute() != -1) {
            String minute = "";
            // Pads single-digit minutes, so 7 becomes 07.
            if (SilentPreferences.getInstance(getActivity()).getStartMinute() < 10) {
                minute = "0" + SilentPreferences.getInstance(getActivity()).getStartMinute();
            } else
                minute = "" + SilentPreferences.getInstance(getActivity()).getStartMinute();
            if (SilentPreferences.getInstance(getActivity()).getStartHour() == 0) {
                startTimeField.setText((SilentPreferences.getInstance(getActivity()).getStartHour() + 12) + ":" + minute + " AM");
            } else if (SilentPreferences.getInstance(getActivity()).getStartHour() > 12) {
                startTimeField.setText((SilentPreferences.getInstance(getActivity()).getStartHour() - 12) + ":" + minute + " PM");
            } else if (SilentPreferences.getInstance(getActivity()).getStartHour() == 12) {
                startTimeField.setText((SilentPreferences.getInstance(getActivity()).getStartHour()) + ":" + minute + " PM");
            } else {
                startTimeField.setText((SilentPreferences.getInstance(getActivity()).getStartHour()) + ":" + minute + " AM");
            }
        }
    }

    //On click listener for showing time picker dialog.
    public void pickStartTime(View v) {
        android.app.DialogFragment newFragment = new PrefStartTimeDialogFragment();
        newFragment.show(getActivity().getFragmentManager(), "timePicker");
    }

    /**
     * Uses the same 12-hour formatting as showStartTime on the stored end hour and minute, e.g.
     * hour 23, minute 9 gives 11:09 PM.
     */
    public void showEndTime() {
        if (SilentPreferences.getInstance(getActivity()).getEndMinute() != -1) {
            String minute = "";
            if (SilentPreferences.getInstance(getActivity()).getEndMinute() < 10) {
                minute = "0" + SilentPreferences.getInstance(getActivity()).getEndMinute();
            } else
                minute = "" + SilentPreferences.getInstance(getActivity()).getEndMinute();
            if (SilentPreferences.getInstance(getActivity()).getEndHour() == 0) {
                endTimeField.setText((SilentPreferences.getInstance(getActivity()).getEndHour() + 12) + ":" + minute + " AM");
            } else if (SilentPreferences.getInstance(getActivity()).getEndHour() > 12) {
                endTimeField.setText((SilentPreferences.getInstance(getActivity()).getEndHour() - 12) + ":" + minute + " PM");
            } else if (SilentPreferences.getInstance(getActivity()).getEndHour() == 12) {
                endTimeField.setText((SilentPreferences.getInstance(getActivity()).getEndHour()) + ":" + minute + " PM");
            } else {
                endTimeField.setText((SilentPreferences.getInstance(getActivity()).getEndHour()) + ":" + minute + " AM");
            }
        }
    }

    //On click listener for showing time picker dialog.
    public void pickEndTime(View v) {
        android.app.DialogFragment newFragment = new PrefEndTimeDialogFragment();
        newFragment.show(getActivity().getFragmentManager(), "timePickerForEndTime");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        singleWeekendSpinner = v.findViewById(R.id.singleWeekend);
        multipleWeekendSpinner = v.findViewById(R.id.multipleWeekend);

        daysGroup = v.findViewById(R.id.radioDays);
        weekendLabel = v.findViewById(R.id.selectWeekend);
        singleRadio = v.findViewById(R.id.radioSingle);
        multipleRadio = v.findViewById(R.id.radioMultiple);
        saveButton = v.findViewById(R.id.save);
        startTimeField = v.findViewById(R.id.start);
        endTimeField = v.findViewById(R.id.end);
        // TYPE_NULL keeps the soft keyboard from opening, so times only come from the picker
        // dialogs opened by the focus and click listeners.
        startTimeField.setInputType(InputType.TYPE_NULL);
        endTimeField.setInputType(InputType.TYPE_NULL);
        RelativeLayout mainLayout = v.findViewById(R.id.time);

        // Reads whichever radio button is checked in the freshly inflated layout, before the
        // stored mode is applied below.
        selectedRadio = v.findViewById(daysGroup.getCheckedRadioButtonId());

        Intent startAlarmIntent = new Intent(getActivity(), StartAlarmReceiver.class);
        // Request codes 0 and 1 are fixed, so each onCreateView gets PendingIntents equal to
        // earlier ones, and cancelling from a later view reaches alarms set from an earlier one.
        startIntent = PendingIntent.getBroadcast(getActivity(), 0, startAlarmIntent, 0);

        Intent endAlarmIntent = new Intent(getActivity(), EndAlarmReceiver.class);
        endIntent = PendingIntent.getBroadcast(getActivity(), 1, endAlarmIntent, 0);

        this.startAlarm = new AlarmScheduler(getActivity(), startIntent);
        this.endAlarm = new AlarmScheduler(getActivity(), endIntent);


        //Change the title of toolbar according to the fragment.
        MainActivity.toolbar.setTitle(getActivity().getResources().getString(R.string.app_name));

        //Sets an array adapter for showing weekend day names in spinner
        ArrayAdapter<CharSequence> singleAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.single_array, R.layout.spinner_item);
        singleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        singleWeekendSpinner.setAdapter(singleAdapter);

        //Sets an array adapter for showing multiple weekend names in spinner
        ArrayAdapter<CharSequence> multipleAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.multiple_array, R.layout.spinner_item);
        multipleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        multipleWeekendSpinner.setAdapter(multipleAdapter);

        // Spinner selections, including the ones set below, go through these listeners, which
        // store the position and set the button text to save.
        singleWeekendSpinner.setOnItemSelectedListener(new SingleWeekendListener(this));

        multipleWeekendSpinner.setOnItemSelectedListener(new MultipleWeekendListener(this));

        daysGroup.setOnCheckedChangeListener(new ScheduleModeListener(this));

        //Show start and end time picker dialog if user take focus on them.
        startTimeField.setOnFocusChangeListener(new StartTimeFocusListener(this));
        endTimeField.setOnFocusChangeListener(new EndTimeFocusListener(this));

        //Click listener for save button.
        saveButton.setOnClickListener(new SaveClickListener(this, mainLayout));

        startTimeField.setOnClickListener(new StartTimeClickListener(this));
        endTimeField.setOnClickListener(new EndTimeClickListener(this));

        // Any stored count other than 1 selects multiple mode. The single spinner position is the
        // stored day minus 1, the inverse of SingleWeekendListener's plus 1, so day 3 selects
        // position 2. Checking a radio button here fires ScheduleModeListener, which writes the
        // count back.
        if (SilentPreferences.getInstance(getActivity()).getNumberOfWeekend() == 1) {
            singleRadio.setChecked(true);
            singleWeekendSpinner.setSelection(SilentPreferences.getInstance(getActivity()).getSingleWeekendDay() - 1);
        } else {
            multipleRadio.setChecked(true);
            multipleWeekendSpinner.setSelection(SilentPreferences.getInstance(getActivity()).getMultipleWeekendPosition());
        }

        //If any start time and end time is selected, it will show in edit text.
        showStartTime();
        // Each field is filled only when a minute is stored; otherwise it stays empty, which
        // SaveClickListener treats as not set.
        showEndTime();

        return v;
    }

}
