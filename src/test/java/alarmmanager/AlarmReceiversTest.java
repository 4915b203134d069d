/*
 * Robolectric tests for the start and end alarm receivers and for the alarms AlarmController sets
 * for stored events. Each test resets shared state through TestApp and begins with a normal
 * ringer. It calls onReceive directly with an Intent built like the alarm's, then reads the ringer
 * mode and the notifications the shadow NotificationManager recorded. today and tomorrow come from
 * the real clock, so the settings are chosen relative to them and the results hold whatever day
 * the suite runs.
 */
package alarmmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.alarm.AlarmController;
import app.event.SilentEvent;
import silent.settings.SilentPreferences;
import silent.storage.SilentEventDbHelper;
import testsupport.TestApp;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {
    private Application context;
    private SilentPreferences prefs;
    private AudioManager audioManager;
    private int today;
    private int tomorrow;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        context = RuntimeEnvironment.getApplication();
        prefs = SilentPreferences.getInstance(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Every test starts from a normal ringer, so a NORMAL result after a start receiver shows
        // the receiver changed nothing.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Wraps Saturday to Sunday: 7 % 7 + 1 is 1, while Wednesday (4) gives 5.
        tomorrow = today % 7 + 1;
        SilentEventDbHelper.init(context);
    }

    private int ringerAfter(BroadcastReceiver receiver, Long timeStamp) {
        Intent intent = new Intent(context, receiver.getClass());
        // Without the extra the receiver treats the intent as an office alarm; with it, the
        // receiver looks up the event stored under that time stamp.
        if (timeStamp != null) {
            intent.putExtra("timeStamp", timeStamp);
        }
        receiver.onReceive(context, intent);
        return audioManager.getRingerMode();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    private String lastNotificationText() {
        List<Notification> all = notifications();
        // Reads the text of the last notification in the recorded list, the one the receiver just
        // posted.
        return all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    // Weekdays flags, Sunday first, with only the given day (Calendar.DAY_OF_WEEK) set.
    private String only(int day) {
        StringBuilder flags = new StringBuilder();
        for (int d = 1; d <= 7; d++) {
            // only(2) builds "0,1,0,0,0,0,0", the Monday-only flags.
            flags.append(d == 1 ? "" : ",").append(d == day ? "1" : "0");
        }
        return flags.toString();
    }

    @Test
    public void officeStartSilencesAWorkingDayAndNotifies() {
        // With tomorrow as the single weekend day, today is always a working day, so the office
        // start alarm must act.
        prefs.setSingleWeekendDay(tomorrow);
        assertEquals(AudioManager.RINGER_MODE_SILENT, ringerAfter(new StartAlarmReceiver(), null));
        assertEquals("Silent mode is on.", lastNotificationText());
    }

    @Test
    public void officeEndRestoresTheRingerAndNotifies() {
        prefs.setSingleWeekendDay(tomorrow);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new EndAlarmReceiver(), null));
        assertEquals("Normal mode is on.", lastNotificationText());
    }

    @Test
    public void eventStartVibratesOnItsWeekday() {
        prefs.setAudioMode(0);
        // Audio mode 0 picks vibrate; the event is flagged for today only, and time stamp 500 ties
        // the intent to it. The last two arguments are its start and end request codes.
        SilentEventDbHelper.insertEvent(SilentEvent.create("Class", 10, 0, 11, 0, 500L, only(today), 3, 4));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ringerAfter(new StartAlarmReceiver(), 500L));
        assertEquals("Vibrate mode is on.", lastNotificationText());
    }

    @Test
    public void officeAlarmsLeaveTheWeekendAlone() {
        // A single weekend day equal to today must leave the ringer as it was.
        prefs.setSingleWeekendDay(today);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new StartAlarmReceiver(), null));

        // With two weekend days, today matching either the first or the last stored day is enough
        // to skip.
        prefs.setNumberOfWeekend(2);
        prefs.setMultipleWeekend(tomorrow);
        prefs.setMultipleWeekendLast(today);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new StartAlarmReceiver(), null));
        prefs.setMultipleWeekend(today);
        prefs.setMultipleWeekendLast(tomorrow);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new StartAlarmReceiver(), null));
        // The ringer is silenced first, so SILENT after the end alarm proves that alarm also
        // skipped the weekend day.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(AudioManager.RINGER_MODE_SILENT, ringerAfter(new EndAlarmReceiver(), null));
        // Skipped days post nothing, so no notification exists yet in this test.
        assertTrue(notifications().isEmpty());

        // Today is a working day for a two-day weekend of other days, even with the single day today.
        prefs.setMultipleWeekend(tomorrow);
        prefs.setMultipleWeekendLast(tomorrow % 7 + 1);
        // The ringer was silent before this call, so NORMAL shows the end alarm acted on a working
        // day.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new EndAlarmReceiver(), null));
    }

    @Test
    public void eventAlarmsFollowTheEventsWeekdays() {
        // Alerts are off, so setRingerMode only changes the ringer and the notification list stays
        // empty.
        prefs.setNotificationAlert(false);
        SilentEventDbHelper.insertEvent(SilentEvent.create("Other day", 10, 0, 11, 0, 600L, only(tomorrow), 3, 4));
        // All-zero flags mean no weekday is set, so this event applies on any day.
        SilentEventDbHelper.insertEvent(SilentEvent.create("Once", 10, 0, 11, 0, 700L, "0,0,0,0,0,0,0", 5, 6));

        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new StartAlarmReceiver(), 600L));
        // 999 matches no stored event, so the receiver returns early and the ringer stays normal.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new StartAlarmReceiver(), 999L));
        assertEquals(AudioManager.RINGER_MODE_SILENT, ringerAfter(new StartAlarmReceiver(), 700L));
        // The start for 700 left the ringer silent; the end alarm of the tomorrow-only event 600
        // keeps it so, and then 700's end restores normal.
        assertEquals(AudioManager.RINGER_MODE_SILENT, ringerAfter(new EndAlarmReceiver(), 600L));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, ringerAfter(new EndAlarmReceiver(), 700L));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void eventsWithoutWeekdaysFireOnceAndOthersDaily() {
        SilentEventDbHelper.insertEvent(SilentEvent.create("Weekly", 10, 0, 11, 15, 600L, only(tomorrow), 3, 4));
        SilentEventDbHelper.insertEvent(SilentEvent.create("Once", 12, 30, 13, 0, 700L, "0,0,0,0,0,0,0", 5, 6));
        // After enableAlarms, both alarms of every stored event are set, keyed by their request
        // codes 3 to 6.
        AlarmController.initialize(context);
        AlarmController.enableAlarms();

        // No office hours are stored, so only the events' alarms are set.
        Map<Integer, ScheduledAlarm> alarms = TestApp.alarms();
        assertEquals(4, alarms.size());
        assertTrue(TestApp.firesNextAt(alarms.get(3), 10, 0));
        assertTrue(TestApp.firesNextAt(alarms.get(4), 11, 15));
        // An event with a flagged weekday repeats daily and leaves the day check to the receiver;
        // the all-zero event's alarms have interval 0 and fire once.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(3).getIntervalMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.get(4).getIntervalMs());
        assertTrue(TestApp.firesNextAt(alarms.get(5), 12, 30));
        assertEquals(0, alarms.get(5).getIntervalMs());
        assertEquals(0, alarms.get(6).getIntervalMs());
    }
}
