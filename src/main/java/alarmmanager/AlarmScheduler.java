/*
 * Wraps the system AlarmManager around one PendingIntent fixed at construction, so every schedule
 * and cancel acts on that same alarm. Setting it again with the same PendingIntent replaces the
 * earlier time. scheduleStart and scheduleEnd read the stored office hours from SilentPreferences
 * and hand them to schedule, which works out the next wall-clock moment to fire.
 */
package alarmmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import java.util.Calendar;

import silent.settings.SilentPreferences;

/**
 * Sets and cancels one PendingIntent in AlarmManager.
 */
public class AlarmScheduler {
    private final Context context;
    private final AlarmManager alarmManager;
    private final PendingIntent pendingIntent;

    public AlarmScheduler(Context context, PendingIntent pendingIntent) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.pendingIntent = pendingIntent;
    }

    public void cancelAlarm() {
        this.alarmManager.cancel(this.pendingIntent);
    }

    /**
     * Fires at the next hour:minute from now, today or else tomorrow. A repeatOff of 1 fires once,
     * any other value every day.
     */
    public void schedule(int repeatOff, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the alarm lands exactly on the minute, not at the
        // second of the call.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Equal counts as past, so a time of exactly now moves to tomorrow; at 09:00:30,
        // schedule(r, 9, 0) first gives 09:00:00 today, which is past, so it fires at 09:00
        // tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        if (repeatOff == 1) {
            this.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), this.pendingIntent);
        } else {
            // RTC_WAKEUP uses wall-clock time and wakes the device; the first firing is at the
            // computed time, then once every INTERVAL_DAY.
            this.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, this.pendingIntent);
        }
    }

    // -1 means no office time is stored, so there is nothing to schedule.
    public void scheduleStart(int repeatOff) {
        SilentPreferences prefs = SilentPreferences.getInstance(this.context);
        if (prefs.getStartHour() != -1) {
            schedule(repeatOff, prefs.getStartHour(), prefs.getStartMinute());
        }
    }

    public void scheduleEnd(int repeatOff) {
        SilentPreferences prefs = SilentPreferences.getInstance(this.context);
        if (prefs.getEndHour() != -1) {
            schedule(repeatOff, prefs.getEndHour(), prefs.getEndMinute());
        }
    }
}
