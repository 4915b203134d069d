/*
 * Drives the office-hours form of MainActivity under Robolectric and checks what each control
 * leaves in SilentPreferences, in the alarm manager and on screen. Every test starts from
 * TestApp.reset and a freshly set-up activity, so no singleton or database state carries over from
 * an earlier test. The helpers click a view or answer a time picker and then drain the main
 * looper, because dialogs, fragments and their results arrive as posted work. Saving, the enable
 * dialog and reset are each followed through the alarms they set or cancel, keyed by request code.
 */
package com.example.asus.silentofficetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.codeartist.silentofficetime.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import alarmmanager.EndAlarmReceiver;
import alarmmanager.StartAlarmReceiver;
import app.event.SilentEvent;
import silent.settings.SilentPreferences;
import silent.storage.SilentEventDbHelper;
import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class OfficeHoursTest {
    /**
     * Question the save flow is expected to put in its dialog when the enable flag in the
     * preferences is 0.
     */
    private static final String ENABLE_QUESTION =
            "Feature of this app has been disabled from settings. Are you want to enable the feature?";

    private MainActivity activity;
    private SilentPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Reset has to come before the activity is created, or the activity would pick up the
        // preferences and database singletons left by an earlier test.
        TestApp.reset();
        activity = Robolectric.setupActivity(MainActivity.class);
        // The instance is shared, so values a test writes through prefs are the ones the activity,
        // and any activity reopened later, read.
        prefs = SilentPreferences.getInstance(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posts, such as showing a picker fragment or saving, so
        // the assertions that follow see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each picker has to be answered before the next click, because pickTime answers whichever
     * dialog was shown last.
     */
    private void pickOfficeHours(int startHour, int startMinute, int endHour, int endMinute) {
        click(R.id.start);
        TestApp.pickTime(startHour, startMinute);
        click(R.id.end);
        TestApp.pickTime(endHour, endMinute);
    }

    @Test
    public void startFieldPicksStoresAndShowsTheStartTime() {
        click(R.id.start);
        // The start field shows its picker as a fragment tagged "timePicker"; 0:05 is then
        // expected back as hour 0 and minute 5, and shown in 12-hour form as "12:05 AM".
        assertTrue(activity.getFragmentManager().findFragmentByTag("timePicker") instanceof PrefStartTimeDialogFragment);
        TestApp.pickTime(0, 5);

        assertEquals(0, prefs.getStartHour());
        assertEquals(5, prefs.getStartMinute());
        assertEquals("12:05 AM", text(R.id.start));
    }

    @Test
    public void endFieldPicksStoresAndShowsTheEndTime() {
        // The end field also opens its picker on gaining focus, not only on click, so this test
        // reaches it by focus alone.
        activity.findViewById(R.id.end).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentByTag("timePickerForEndTime") instanceof PrefEndTimeDialogFragment);
        TestApp.pickTime(13, 30);

        assertEquals(13, prefs.getEndHour());
        assertEquals(30, prefs.getEndMinute());
        // 13:30 is stored as 13 and 30 but shown as "1:30 PM".
        assertEquals("1:30 PM", text(R.id.end));
    }

    @Test
    public void weekendRadiosShowTheirSpinnerAndStoreTheDays() {
        Spinner single = (Spinner) activity.findViewById(R.id.singleWeekend);
        Spinner multiple = (Spinner) activity.findViewById(R.id.multipleWeekend);

        click(R.id.radioMultiple);
        assertEquals(View.VISIBLE, multiple.getVisibility());
        assertEquals(View.GONE, single.getVisibility());
        // Position 3 of the multiple-weekend spinner is expected to store the position itself, the
        // day pair 3 and 4, and a weekend count of 2.
        multiple.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getNumberOfWeekend());
        assertEquals(3, prefs.getMultipleWeekendPosition());
        assertEquals(3, prefs.getMultipleWeekend());
        assertEquals(4, prefs.getMultipleWeekendLast());
        // Position 0 gives the pair 7 and 1, not 0 and 1, so the pair wraps around at the first
        // position.
        multiple.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, prefs.getMultipleWeekend());
        assertEquals(1, prefs.getMultipleWeekendLast());

        // Switching radios swaps which spinner is visible; single-spinner position 5 stores day 6,
        // one more than the position.
        click(R.id.radioSingle);
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, multiple.getVisibility());
        single.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getNumberOfWeekend());
        assertEquals(6, prefs.getSingleWeekendDay());
    }

    @Test
    public void saveSchedulesTheDailyOfficeAlarmsAndTurnsToReset() {
        // 9:00 to 17:30 is expected as two alarms that both repeat daily and next fire within a
        // day: request code 0 for the start, aimed at StartAlarmReceiver, and 1 for the end, aimed
        // at EndAlarmReceiver.
        pickOfficeHours(9, 0, 17, 30);
        click(R.id.save);

        Map<Integer, ScheduledAlarm> alarms = TestApp.alarms();
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), alarms.keySet());
        assertTrue(TestApp.firesNextAt(alarms.get(0), 9, 0));
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
        assertEquals(StartAlarmReceiver.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        assertTrue(TestApp.firesNextAt(alarms.get(1), 17, 30));
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(1).getIntervalMs());
        assertEquals(EndAlarmReceiver.class.getName(),
                shadowOf(alarms.get(1).operation).getSavedIntent().getComponent().getClassName());
        // The confirmation is searched for as text anywhere in the window rather than as a toast,
        // and the save button is then expected to read "Reset".
        assertTrue(TestApp.showsText(activity.getWindow().getDecorView(), "All information are saved."));
        assertEquals("Reset", text(R.id.save));
    }

    @Test
    public void saveWantsBothTimesAndAsksWhenTheFeatureIsOff() {
        // The checks come in order: a missing start time is reported first, then a missing end
        // time, each as a toast, and the button still reads "Save".
        click(R.id.save);
        assertEquals("Please set start time of your office.", ShadowToast.getTextOfLatestToast());
        click(R.id.start);
        TestApp.pickTime(9, 0);
        click(R.id.save);
        assertEquals("Please set end time of your office.", ShadowToast.getTextOfLatestToast());
        assertEquals("Save", text(R.id.save));

        click(R.id.end);
        TestApp.pickTime(17, 0);
        // With both times set but the flag at 0, saving is expected to ask before any alarm is
        // set, while the button already reads "Reset".
        prefs.setEnableOrDisable(0);
        click(R.id.save);
        AlertDialog dialog = (AlertDialog) TestApp.latestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestApp.showsText(dialog.getWindow().getDecorView(), ENABLE_QUESTION));
        assertTrue(TestApp.alarms().isEmpty());
        assertEquals("Reset", text(R.id.save));
    }

    @Test
    public void enableDialogYesSchedulesEveryAlarmAndNoCancelsThem() {
        SilentEventDbHelper.init(activity);
        // The stored event is expected to add alarms with request codes 3 and 4, the last two
        // values given to it, alongside the office alarms 0 and 1.
        SilentEventDbHelper.insertEvent(SilentEvent.create("Gym", 18, 0, 19, 0, 1000L, "0,1,0,0,0,0,0", 3, 4));
        pickOfficeHours(9, 0, 17, 0);
        prefs.setEnableOrDisable(0);
        click(R.id.save);
        // Yes is expected to store 1 in the flag and set the office alarms and the event's alarms
        // together.
        TestApp.answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs.getEnableOrDisable());
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 3, 4)), TestApp.alarms().keySet());

        click(R.id.start);
        TestApp.pickTime(8, 0);
        // The flag goes back to 0 so the second save asks again; No keeps it at 0 and leaves no
        // alarm scheduled, not even those set after the first answer.
        prefs.setEnableOrDisable(0);
        click(R.id.save);
        TestApp.answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, prefs.getEnableOrDisable());
        assertTrue(TestApp.alarms().isEmpty());
    }

    @Test
    public void resetCancelsTheOfficeAlarmsAndClearsFormAndSchedule() {
        pickOfficeHours(9, 0, 17, 0);
        // The multiple radio is chosen before saving so the later checks can see reset bring back
        // the single radio and a weekend count of 1.
        click(R.id.radioMultiple);
        click(R.id.save);
        // The second click hits the same button, which now reads "Reset".
        click(R.id.save);

        assertTrue(TestApp.alarms().isEmpty());
        assertEquals("", text(R.id.start));
        assertEquals("", text(R.id.end));
        assertTrue(((RadioButton) activity.findViewById(R.id.radioSingle)).isChecked());
        // Reset is expected to store -1 for the times and leave both fields blank.
        assertEquals(-1, prefs.getStartHour());
        assertEquals(-1, prefs.getEndMinute());
        assertEquals(1, prefs.getNumberOfWeekend());
    }

    @Test
    public void reopenedFormShowsTheStoredSchedule() {
        // Values are written before a new activity is created, so the form has to fill itself from
        // preferences: 12:00 shows as "12:00 PM", and an end earlier than the start is shown as it
        // is.
        prefs.setStartHour(12);
        prefs.setStartMinute(0);
        prefs.setEndHour(9);
        prefs.setEndMinute(45);
        prefs.setNumberOfWeekend(2);
        prefs.setMultipleWeekendPosition(4);
        MainActivity reopened = Robolectric.setupActivity(MainActivity.class);
        assertEquals("12:00 PM", ((TextView) reopened.findViewById(R.id.start)).getText().toString());
        assertEquals("9:45 AM", ((TextView) reopened.findViewById(R.id.end)).getText().toString());
        assertTrue(((RadioButton) reopened.findViewById(R.id.radioMultiple)).isChecked());
        assertEquals(4, ((Spinner) reopened.findViewById(R.id.multipleWeekend)).getSelectedItemPosition());

        // With a count of 1 the single radio is checked, and stored day 3 selects spinner position
        // 2, the reverse of the day-is-position-plus-one rule above.
        prefs.setNumberOfWeekend(1);
        prefs.setSingleWeekendDay(3);
        reopened = Robolectric.setupActivity(MainActivity.class);
        assertTrue(((RadioButton) reopened.findViewById(R.id.radioSingle)).isChecked());
        assertEquals(2, ((Spinner) reopened.findViewById(R.id.singleWeekend)).getSelectedItemPosition());
    }
}
