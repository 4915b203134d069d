/*
 * Edits one silent event: a name, start and end times chosen through time-picker dialog fragments,
 * and seven weekday labels whose text color marks them on (black) or off (dark gray). Saving
 * builds a weekday string from those colors, schedules start and end broadcasts under request
 * codes that identify the event, and writes the event through SilentEventDbHelper. An intent extra
 * "id" other than -1 switches to editing that stored event and reuses its codes. Hours and minutes
 * live in package-visible static fields, and scheduling reads whatever was stored there last. When
 * the feature setting is off, AlarmController's enable dialog replaces scheduling.
 */
package com.example.asus.silentofficetime;

import app.alarm.AlarmController;
import alarmmanager.AlarmScheduler;
import alarmmanager.EndAlarmReceiver;
import alarmmanager.StartAlarmReceiver;

import android.app.DialogFragment;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codeartist.silentofficetime.R;
import com.google.android.gms.ads.AdView;

import app.event.SilentEvent;
import silent.settings.SilentPreferences;
import silent.storage.SilentEventDbHelper;

public class OtherEventActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    private AdView adView;
    private com.google.android.gms.ads.h interstitialAd;
    private CountDownTimer countDownTimer;
    long countdownMillis;
    boolean adWaiting;
    private EditText eventNameField;
    private Toolbar toolbar;
    private TextView sundayLabel;
    private TextView mondayLabel;
    private TextView tuesdayLabel;
    private TextView wednesdayLabel;
    private TextView thursdayLabel;
    private TextView fridayLabel;
    private TextView saturdayLabel;
    private PendingIntent startPendingIntent;
    private PendingIntent endPendingIntent;
    private AlarmScheduler startAlarm;
    private AlarmScheduler endAlarm;
    /**
     * -1 means a new event; any other value is the stored id being edited. updateEvent sets it
     * back to -1.
     */
    private int eventId;
    /**
     * The request codes reserved by the latest saveNewEvent call on this instance.
     */
    private int startRequestCode;
    private int endRequestCode;
    /**
     * Static, so every instance shares them and they keep their last values until something
     * overwrites them; both the scheduled alarms and the saved record read them.
     */
    static int startHour;
    static int startMinute;
    static int endMinute;
    static int endHour;
    /**
     * Static, so these hold the fields of the most recently created instance, until it is destroyed.
     */
    static EditText startTimeField;
    static EditText endTimeField;

    Button saveButton;

    /**
     * Turns a 24-hour time into 12-hour text with a two-digit minute; note that minute comes
     * first. (5, 14) gives "2:05 PM", (30, 0) gives "12:30 AM", (0, 12) gives "12:00 PM" and (7,
     * 9) gives "9:07 AM".
     */
    public static String formatTime(int minute, int hour) {

        String formattedTime;

        String min;
        if (minute < 10) {
            min = "0" + minute;
        } else {
            min = "" + minute;
        }

        if (hour == 0) {
            formattedTime = (hour + 12) + ":" + min + " AM";
        } else if (hour > 12) {
            formattedTime = (hour - 12) + ":" + min + " PM";
        } else if (hour == 12) {
            formattedTime = (hour) + ":" + min + " PM";
        } else {
            formattedTime = hour + ":" + min + " AM";
        }

        return formattedTime;

    }

    @Override
    public void onClick(View v) {

        // One listener serves all the clickable views and dispatches by view id; any id not listed
        // does nothing.
        switch (v.getId()) {

            case R.id.sun:
                toggleDay(sundayLabel);
                break;

            case R.id.mon:
                toggleDay(mondayLabel);
                break;

            case R.id.tue:
                toggleDay(tuesdayLabel);
                break;

            case R.id.wed:
                toggleDay(wednesdayLabel);
                break;

            case R.id.thu:
                toggleDay(thursdayLabel);
                break;

            case R.id.fri:
                toggleDay(fridayLabel);
                break;

            case R.id.sat:
                toggleDay(saturdayLabel);
                break;

            case R.id.end:
                showTimePickerDialogForEndTime(v);
                break;

            case R.id.start:
                showTimePickerDialog(v);
                break;

            case R.id.save:
                // -1 inserts a new event with freshly reserved request codes; any other id updates
                // the stored event.
                if (this.eventId == -1) {
                    saveNewEvent();
                } else {
                    updateEvent();
                }
                break;

        }

    }

    /**
     * Only a stored setting of exactly 1 schedules anything. The alarm times come from the static
     * fields, not the arguments. Whichever branch runs, the caller goes on to save the event.
     */
    private void scheduleAlarms(int startId, int endId, long timeStamp, String weekdays) {
        // get the action state from the SilentPreferences
        int enableOrDisable = SilentPreferences.getInstance(this)
                .getEnableOrDisable();

        // if the feature of this app is enable, schedule alarms
        if (enableOrDisable == 1) {
            // Initialize PendingIntents for the start and end alarm receivers
            Intent startIntent = new Intent(this,
                    StartAlarmReceiver.class);
            // PendingIntent matching ignores extras. With flags 0, an earlier PendingIntent for
            // the same receiver and request code is returned unchanged, so the cancelAlarm below
            // reaches the alarm already set under it.
            startIntent.putExtra("timeStamp", timeStamp);
            this.startPendingIntent = PendingIntent
                    .getBroadcast(this, startId, startIntent, 0);
            Intent endIntent = new Intent(this,
                    EndAlarmReceiver.class);
            endIntent.putExtra("timeStamp", timeStamp);
            this.endPendingIntent = PendingIntent
                    .getBroadcast(this, endId, endIntent, 0);

            // Scheduling the broadcasts at a specific time of the day.
            this.startAlarm = new AlarmScheduler(this, this.startPendingIntent);
            this.startAlarm.cancelAlarm();
            this.startAlarm.schedule(isRepeatOff(weekdays), OtherEventActivity.startHour, OtherEventActivity.startMinute);

            this.endAlarm = new AlarmScheduler(this, this.endPendingIntent);
            this.endAlarm.cancelAlarm();
            this.endAlarm.schedule(isRepeatOff(weekdays), OtherEventActivity.endHour, OtherEventActivity.endMinute);

        } else {
            // Feature of this app has been disabled from settings.
            // Asking user to enable it.
            AlarmController.initialize(this);
            AlarmController.showEnableDialog();
        }
    }

    // returns 1 when no weekday is selected, otherwise 0
    private int isRepeatOff(String daysEnableOrDisable) {
        int status = 0;
        // Same rule as AlarmController.isRepeatOff: "0,0,1,0,0,0,0" gives 0, and all zeros give 1.
        // An empty entry makes parseInt throw.
        String[] days = daysEnableOrDisable.split(",");
        int count = 0;
        for (int index = 0; index < days.length; index++) {

            int day = Integer.parseInt(days[index]);
            if (day == 1) {
                count++;
            }

        }

        if (count <= 0) {
            status = 1;
        }

        return status;
    }

    // starts a fresh countdown of the given length
    private void startCountdown(long millis) {
        adWaiting = true;
        countdownMillis = millis;
        resetTimer(millis);
        countDownTimer.start();
    }

    // replaces the running timer with a new one ticking every 50 ms
    private void resetTimer(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new OtherEventCountDownTimer(this, millis, 50);
    }

    /**
     * Same guard and 3000 ms countdown as in MainActivity, but here it runs from onCreate and from
     * showAd, not on every resume.
     */
    private void loadAd() {

        if (!interstitialAd.b() && !interstitialAd.a()) {
            com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f_2().a();
            interstitialAd.a(adRequest);
        }

        startCountdown(3000);
    }

    public void showAd() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.c();
        } else {
            loadAd();
        }
    }

    /**
     * OtherEventRefreshRunnable is queued 3000 ms ahead before back is handled.
     */
    @Override
    public void onBackPressed() {
        Handler handler = new Handler();
        handler.postDelayed(new OtherEventRefreshRunnable(this), 3000);
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_event);

        this.eventNameField = findViewById(R.id.editText_eventName);
        this.toolbar = findViewById(R.id.toolbar);
        this.saveButton = findViewById(R.id.save);

        this.sundayLabel = findViewById(R.id.sun);
        this.mondayLabel = findViewById(R.id.mon);
        this.tuesdayLabel = findViewById(R.id.tue);
        this.wednesdayLabel = findViewById(R.id.wed);
        this.thursdayLabel = findViewById(R.id.thu);
        this.fridayLabel = findViewById(R.id.fri);
        this.saturdayLabel = findViewById(R.id.sat);

        // These assignments go to the static fields, which now point at this instance's views.
        this.startTimeField = this.findViewById(R.id.start);
        this.endTimeField = this.findViewById(R.id.end);
        // TYPE_NULL keeps the soft keyboard from editing these fields. Their text is set only by
        // code, and a tap reaches onClick, which opens a time picker.
        this.startTimeField.setInputType(InputType.TYPE_NULL);
        this.endTimeField.setInputType(InputType.TYPE_NULL);


        this.adView = findViewById(R.id.ad_view);

        setSupportActionBar(toolbar);


        this.sundayLabel.setOnClickListener(this);
        this.mondayLabel.setOnClickListener(this);
        this.tuesdayLabel.setOnClickListener(this);
        this.wednesdayLabel.setOnClickListener(this);
        this.thursdayLabel.setOnClickListener(this);
        this.fridayLabel.setOnClickListener(this);
        this.saturdayLabel.setOnClickListener(this);
        this.endTimeField.setOnClickListener(this);
        this.startTimeField.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);

        // Without the "id" extra the form starts empty for a new event.
        this.eventId = getIntent().getIntExtra("id", -1);

        if (this.eventId != -1) {
            // Also copies the stored times into the static fields, so updating without picking new
            // times keeps the old ones.
            this.loadSavedEvent();
        }

        this.startTimeField.setOnFocusChangeListener(new EventStartTimeFocusListener(this));

        this.endTimeField.setOnFocusChangeListener(new EventEndTimeFocusListener(this));


        this.interstitialAd = new com.google.android.gms.ads.h(this);
        // Defined the Ad Unit ID for the AdMob Interstitial Ad
        this.interstitialAd.a("ca-app-pub-0000000000000000/0000000000");

        this.interstitialAd.a(new OtherEventAdListener(this));

        loadAd();

        com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.f_2()
                .a();
        adView.a(adRequest);

    }

    /**
     * Fills the form from the stored row: times go through formatTime for display and into the
     * statics for scheduling, and weekdays go through applyDayColors.
     */
    private void loadSavedEvent() {
        SilentEventDbHelper.init(this);
        SilentEvent silentEvent = SilentEventDbHelper.findById(this.eventId);

        this.eventNameField.setText(silentEvent.getName());
        this.startTimeField.setText(formatTime(silentEvent.getStartMinute(), silentEvent.getStartHour()));
        this.endTimeField.setText(formatTime(silentEvent.getEndMinute(), silentEvent.getEndHour()));
        this.applyDayColors(silentEvent.getWeekdays());
        OtherEventActivity.startHour = silentEvent.getStartHour();
        OtherEventActivity.startMinute = silentEvent.getStartMinute();
        OtherEventActivity.endMinute = silentEvent.getEndMinute();
        OtherEventActivity.endHour = silentEvent.getEndHour();
    }

    /**
     * Reads the first seven flags, Sunday first: "1" paints the label black and anything else dark
     * gray. For example, "0,1,0,0,0,1,0" selects Monday and Friday. Fewer than seven entries
     * throws ArrayIndexOutOfBoundsException.
     */
    private void applyDayColors(String s) {
        String[] days = s.split(",");
        if (days[0].equalsIgnoreCase("1")) {
            this.sundayLabel.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.sundayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
        }
        if (days[1].equalsIgnoreCase("1")) {
            this.mondayLabel.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.mondayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
        }
        if (days[2].equalsIgnoreCase("1")) {
            this.tuesdayLabel.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.tuesdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
        }
        if (days[3].equalsIgnoreCase("1")) {
            this.wednesdayLabel.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.wednesdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
        }
        if (days[4].equalsIgnoreCase("1")) {
            this.thursdayLabel.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.thursdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
        }
        if (days[5].equalsIgnoreCase("1")) {
            this.fridayLabel.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.fridayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
        }
        if (days[6].equalsIgnoreCase("1")) {
            this.saturdayLabel.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.saturdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
        }

    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adView != null) {
            adView.a();
        }
        // A newer instance may already have set the static fields; only this one's are dropped.
        if (startTimeField == findViewById(R.id.start)) {
            startTimeField = null;
            endTimeField = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.c();
        }

        // The title is set again on every resume, not only at creation.
        if (this.toolbar != null) {
            this.toolbar.setTitle(getString(R.string.event));
        }


    }

    /**
     * The start and end pickers use different tags, so the fragment manager can tell the two
     * dialogs apart.
     */
    public void showTimePickerDialog(View v) {
        DialogFragment newFragment = new EventStartTimeDialogFragment();
        newFragment.show(getFragmentManager(), "timePicker");
    }

    public void showTimePickerDialogForEndTime(View v) {
        DialogFragment newFragment = new EventEndTimeDialogFragment();
        newFragment.show(getFragmentManager(), "timePickerForEndTime");


    }

    /**
     * Runs the same three checks, in the same order, as saveNewEvent and stops at the first empty
     * field with a toast.
     */
    private void updateEvent() {

        if (this.eventNameField.getEditableText().toString().equals("")) {
            Toast.makeText(this, "Please set the event name.", Toast.LENGTH_LONG).show();
        } else if (this.startTimeField.getEditableText().toString().equals("")) {
            Toast.makeText(this, "Please set the start time.", Toast.LENGTH_LONG).show();
        } else if (this.endTimeField.getEditableText().toString().equals("")) {
            Toast.makeText(this, "Please set the end time.", Toast.LENGTH_LONG).show();
        } else {
            SilentEventDbHelper.init(this);
            SilentEvent oldEvent = SilentEventDbHelper.findById(this.eventId);
            // reuse the old request codes so the changed times and weekdays
            // replace the existing alarms
            this.scheduleAlarms(oldEvent.getStartRequestCode(), oldEvent.getEndRequestCode(), oldEvent.getTimeStamp(), buildWeekdays());
            // The record is rebuilt from the form and the static times. create leaves eventId 0,
            // so the row id is passed to updateEvent separately.
            SilentEvent event = SilentEvent.create(this.eventNameField.getEditableText().toString(), startHour, startMinute, endHour, endMinute, oldEvent.getTimeStamp(), buildWeekdays(), oldEvent.getStartRequestCode(), oldEvent.getEndRequestCode());
            SilentEventDbHelper.updateEvent(event, this.eventId);
            Snackbar.make(this.getTimeLayout(), "Silent Event has been updated properly.", Snackbar.LENGTH_INDEFINITE).show();

            this.resetForm(buildWeekdays());
            // Reset so the next save on this screen creates a new event instead of overwriting
            // this one.
            this.eventId = -1;
        }

    }

    private void saveNewEvent() {
        // Taken before validation, but only used once all three fields are filled.
        long timeStamp = System.currentTimeMillis();

        if (this.eventNameField.getEditableText().toString().equals("")) {
            Toast.makeText(this, "Please set the event name.", Toast.LENGTH_LONG).show();
        } else if (this.startTimeField.getEditableText().toString().equals("")) {
            Toast.makeText(this, "Please set the start time.", Toast.LENGTH_LONG).show();
        } else if (this.endTimeField.getEditableText().toString().equals("")) {
            Toast.makeText(this, "Please set the end time.", Toast.LENGTH_LONG).show();
        } else {
            // created the unique id for each schedule event
            int lastRequestCode = SilentPreferences.getInstance(this).getLastRequestCode();
            // For starting and stopping
            this.startRequestCode = lastRequestCode + 1;
            this.endRequestCode = this.startRequestCode + 1;
            // For example, a stored last code of 10 gives start 11 and end 12, and 12 is written
            // back, so the next event gets 13 and 14. The codes are saved before scheduling, so
            // they stay used even when the setting is off.
            SilentPreferences.getInstance(this).setLastRequestCode(this.endRequestCode);

            this.scheduleAlarms(startRequestCode, endRequestCode, timeStamp, buildWeekdays());

            SilentEvent event = SilentEvent.create(this.eventNameField.getEditableText().toString(), startHour, startMinute, endHour, endMinute, timeStamp, buildWeekdays(), startRequestCode, endRequestCode);
            SilentEventDbHelper.init(this);
            SilentEventDbHelper.getDatabase();
            SilentEventDbHelper.insertEvent(event);

            Snackbar.make(this.getTimeLayout(), "Silent Event has been added properly.", Snackbar.LENGTH_INDEFINITE).show();
            // Each successful save, like each update, ends in resetForm, which calls showAd.
            this.resetForm(buildWeekdays());
        }

    }

    /**
     * Encodes the labels Sunday to Saturday as comma-separated flags: black text gives 1, any
     * other color gives 0. Monday and Friday selected gives "0,1,0,0,0,1,0".
     */
    private String buildWeekdays() {
        String weekdays = "";

        weekdays = this.sundayLabel.getCurrentTextColor() == getResources().getColor(R.color.black) ? "1" : "0";
        weekdays += this.mondayLabel.getCurrentTextColor() == getResources().getColor(R.color.black) ? ",1" : ",0";
        weekdays += this.tuesdayLabel.getCurrentTextColor() == getResources().getColor(R.color.black) ? ",1" : ",0";
        weekdays += this.wednesdayLabel.getCurrentTextColor() == getResources().getColor(R.color.black) ? ",1" : ",0";
        weekdays += this.thursdayLabel.getCurrentTextColor() == getResources().getColor(R.color.black) ? ",1" : ",0";
        weekdays += this.fridayLabel.getCurrentTextColor() == getResources().getColor(R.color.black) ? ",1" : ",0";
        weekdays += this.saturdayLabel.getCurrentTextColor() == getResources().getColor(R.color.black) ? ",1" : ",0";

        return weekdays;

    }

    private RelativeLayout getTimeLayout() {
        return this.findViewById(R.id.time);
    }

    /**
     * Empties the three text fields and grays only the days whose flag is 1. A day with 0 was
     * already not black when the string was built, so no label stays black. The static hours and
     * minutes are left as they were.
     */
    private void resetForm(String days) {
        endTimeField.getText().clear();
        startTimeField.getText().clear();
        eventNameField.getText().clear();

        String[] daysEnableOrDisable = days.split(",");

        for (int index = 0; index < daysEnableOrDisable.length; index++) {
            int intDay = Integer.parseInt(daysEnableOrDisable[index]);

            if (intDay == 1) {

                if (index == 0) {
                    this.sundayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
                } else if (index == 1) {
                    this.mondayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
                } else if (index == 2) {
                    this.tuesdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
                } else if (index == 3) {
                    this.wednesdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
                } else if (index == 4) {
                    this.thursdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
                } else if (index == 5) {
                    this.fridayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
                } else if (index == 6) {
                    this.saturdayLabel.setTextColor(getResources().getColor(R.color.darker_gray));
                }
            }

        }

        this.showAd();

    }

    /**
     * Dark gray turns black. Any other color, black included, turns dark gray. buildWeekdays later
     * reads only whether the color is black.
     */
    private void toggleDay(TextView day) {
        if (day.getCurrentTextColor() == getResources().getColor(R.color.darker_gray)) {
            day.setTextColor(getResources().getColor(R.color.black));
        } else {
            day.setTextColor(getResources().getColor(R.color.darker_gray));
        }
    }
}
