/*
 * Helpers shared by the Robolectric tests: reset clears the app's static singletons through
 * reflection, alarms and firesNextAt read the shadow alarm manager, and the dialog helpers drain
 * the main looper before reading or pressing the latest dialog. reset has to run before each test
 * creates its activity, and the dialog helpers assume the dialog wanted is the one shown most
 * recently.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * What the tests share: the app's statics dropped before each test (Robolectric gives each test a
 * new application), the scheduled alarms by request code, and a user's answer to a time picker.
 */
public final class TestApp {
    private TestApp() {
    }

    public static void reset() throws Exception {
        // LoadEventsTask runs on the main thread, its result posted as on a device.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The old database helper is closed before it is dropped so its connection does not stay
        // open under the next test; clear returns the previous value for this.
        SQLiteOpenHelper helper = (SQLiteOpenHelper) clear("silent.storage.SilentEventDbHelper", "instance");
        if (helper != null) {
            helper.close();
        }
        clear("silent.storage.SilentEventDbHelper", "database");
        clear("silent.settings.SilentPreferences", "instance");
        clear("app.alarm.AlarmController", "instance");
        clear("app.alarm.AlarmController", "appContext");
    }

    /**
     * Works only on static fields, since it reads and writes with a null target; a missing class
     * or field throws, so a renamed field makes reset fail at once.
     */
    private static Object clear(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    public static Map<Integer, ScheduledAlarm> alarms() {
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        Map<Integer, ScheduledAlarm> byRequestCode = new HashMap<>();
        // Keys each alarm by its PendingIntent request code; when two alarms share a code the one
        // listed last wins, and an empty map means nothing is scheduled.
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            byRequestCode.put(shadowOf(alarm.operation).getRequestCode(), alarm);
        }
        return byRequestCode;
    }

    /** True when the alarm fires next at hour:minute, within the coming day. */
    public static boolean firesNextAt(ScheduledAlarm alarm, int hour, int minute) {
        // Example: at 10:00, a daily 9:00 alarm set for tomorrow passes, about 23 hours ahead,
        // while one left at today's 9:00 fails as already past. Hour and minute are read in the
        // default time zone.
        long now = System.currentTimeMillis();
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        return alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY
                && trigger.get(Calendar.HOUR_OF_DAY) == hour && trigger.get(Calendar.MINUTE) == minute;
    }

    /** Sets the open time picker to hour:minute and presses its OK button. */
    public static void pickTime(int hour, int minute) {
        // Idling first lets a picker shown by posted work become the latest dialog; a latest
        // dialog of another type throws ClassCastException.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after OK runs the work the picker's callback posts, such as storing the time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        // Draining first makes a dialog shown through posted work the one returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the latest AlertDialog. */
    public static void answerLatestDialog(int which) {
        ((android.support.v7.app.AlertDialog) latestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when a view under root shows exactly this text, as a shown snackbar does. */
    public static boolean showsText(View root, String text) {
        // Searches the view tree depth-first for an exact match of the whole text; visibility is
        // not checked, so a hidden TextView with that text also counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
