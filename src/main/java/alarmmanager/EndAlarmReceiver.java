/*
 * Handles the alarm that closes a quiet period: it applies the same day rule as the start alarm,
 * through StartAlarmReceiver.appliesToday, and if that passes it restores the normal ringer.
 */
package alarmmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Turns the ringer back to normal when an office or event alarm ends, on the days its start
 * applies to.
 */
public class EndAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StartAlarmReceiver.appliesToday(context, intent)) {
            StartAlarmReceiver.setRingerMode(context, AudioManager.RINGER_MODE_NORMAL, "Normal mode is on.");
        }
    }
}
