/*
 * Handles the alarm that opens a quiet period. onReceive asks appliesToday whether the alarm
 * counts on the current day, using weekend settings from SilentPreferences for office alarms or
 * the stored event from SilentEventDbHelper for event alarms. It then calls setRingerMode, which
 * EndAlarmReceiver shares, to change the ringer and post a notification when alerts are on.
 */
package alarmmanager;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.NotificationCompat;

import com.codeartist.silentofficetime.R;

import java.util.Calendar;

import app.event.SilentEvent;
import silent.settings.SilentPreferences;
import silent.storage.SilentEventDbHelper;

/**
 * Turns the ringer to silent (audio mode 1) or vibrate when an office or event alarm starts.
 */
public class StartAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (appliesToday(context, intent)) {
            if (SilentPreferences.getInstance(context).getAudioMode() == 1) {
                setRingerMode(context, AudioManager.RINGER_MODE_SILENT, "Silent mode is on.");
            } else {
                setRingerMode(context, AudioManager.RINGER_MODE_VIBRATE, "Vibrate mode is on.");
            }
        }
    }

    /**
     * Without a "timeStamp" extra this is an office alarm, which applies on every day but the
     * weekend. Otherwise it belongs to the stored event with that time stamp, which applies on its
     * flagged weekdays (Sunday first), or on any day when no weekday is flagged.
     */
    static boolean appliesToday(Context context, Intent intent) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); the weekend settings compare against
        // it directly and the event flags through today - 1.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        SilentPreferences prefs = SilentPreferences.getInstance(context);

        if (!intent.hasExtra("timeStamp")) {
            if (prefs.getNumberOfWeekend() == 1) {
                return today != prefs.getSingleWeekendDay();
            }
            // Any weekend count other than 1 lands here and checks both stored days; with weekend
            // days 6 and 7, a Wednesday (4) stays a working day.
            return today != prefs.getMultipleWeekend() && today != prefs.getMultipleWeekendLast();
        }

        SilentEventDbHelper.init(context);
        SilentEvent event = SilentEventDbHelper.findByTimeStamp(intent.getLongExtra("timeStamp", 0));
        // An alarm whose event is no longer stored finds null and changes nothing.
        if (event == null) {
            return false;
        }
        String[] days = event.getWeekdays().split(",");
        // today - 1 turns the day into a 0-based flag index; on Monday (2) with "0,1,0,0,0,1,0",
        // days[1] is "1", so it applies. A string with no "1" at all applies every day.
        return days[today - 1].equals("1") || !event.getWeekdays().contains("1");
    }

    static void setRingerMode(Context context, int ringerMode, String message) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(ringerMode);

        // The notification always uses id 0, so each new mode message replaces the previous one
        // instead of stacking.
        if (SilentPreferences.getInstance(context).getNotificationAlert()) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, builder.build());
        }
    }
}
