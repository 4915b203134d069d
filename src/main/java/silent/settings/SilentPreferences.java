/*
 * Stores the schedule settings in the default SharedPreferences: start and end time, weekend day
 * choices, an enable/disable value, audio mode, a notification flag and the last alarm request
 * code. One lazily created instance holds a single shared Editor. Each setter or clear method puts
 * or removes one key and applies it at once, so the change is visible in memory immediately and
 * written to disk asynchronously. Getters read straight from the SharedPreferences with a fixed
 * default per key, so a cleared key reads back as that default.
 */
package silent.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SilentPreferences
{
    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static SilentPreferences instance;

    private SharedPreferences prefs;

    /**
     * A single Editor is reused by every setter, and each call applies right after its one change,
     * so no edit is left pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * These strings are the names under which values are saved on disk, so renaming one hides
     * values already stored under the old name.
     */
    private String startHourKey = "startHour";
    private String startMinuteKey = "startMinute";

    private String endHourKey = "endHour";
    private String endMinuteKey = "endMinute";

    private String singleWeekendDayKey = "singleWeekendDay";

    private String repeatingKey = "repeatingKey";

    private String repeatingKeyStart = "repeatingKeyStart";

    private String numberOfWeekendKey = "numberOfWeekendKey";

    private String multipleWeekendKey = "multipleWeekend";

    private String multipleWeekendLastKey = "multipleWeekendLast";

    private String multipleWeekendPositionKey = "multipleWeekendPosition";

    private String enableOrDisableKey = "enableOrDisable";

    private String notificationAlertKey = "notificationAlert";

    private String audioModeKey = "audioMode";

    private String lastRequestCodeKey = "lastRequestCode";

    private SilentPreferences(Context context)
    {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);

        this.editor = this.prefs.edit();
    }

    /**
     * Only the Context from the first call is used; later calls return the same object whatever
     * context they pass.
     */
    public static SilentPreferences getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SilentPreferences(context);
        }
        return instance;
    }

    /**
     * After removal, getStartMinute falls back to -1.
     */
    public void clearStartMinute()
    {
        this.editor.remove(startMinuteKey);

        this.editor.apply();
    }

    public void setStartHour(final int hour)
    {
        this.editor.putInt(startHourKey, hour);

        this.editor.apply();
    }

    public void setNotificationAlert(final boolean isShowNotification)
    {
        this.editor.putBoolean(notificationAlertKey, isShowNotification);

        this.editor.apply();
    }

    public void clearStartHour()
    {
        this.editor.remove(startHourKey);

        this.editor.apply();
    }

    public void setStartMinute(final int minute)
    {
        this.editor.putInt(startMinuteKey, minute);

        this.editor.apply();
    }

    public void clearEndHour()
    {
        this.editor.remove(endHourKey);

        this.editor.apply();
    }

    public void setEndHour(final int hour)
    {
        this.editor.putInt(endHourKey, hour);

        this.editor.apply();
    }

    public void clearEndMinute()
    {
        this.editor.remove(endMinuteKey);

        this.editor.apply();
    }

    public void setEndMinute(final int minute)
    {
        this.editor.putInt(endMinuteKey, minute);

        this.editor.apply();
    }

    public void clearSingleWeekendDay()
    {
        this.editor.remove(singleWeekendDayKey);

        this.editor.apply();
    }

    public void setSingleWeekendDay(final int day)
    {
        this.editor.putInt(singleWeekendDayKey, day);

        this.editor.apply();
    }

    /**
     * Returns -1 when the key is absent, either never set or removed by clearStartHour; the start
     * minute and both end fields use the same -1 default.
     */
    public int getStartHour()
    {
        return this.prefs.getInt(startHourKey, -1);
    }

    public void setNumberOfWeekend(final int numberOfWeekend)
    {
        this.editor.putInt(numberOfWeekendKey, numberOfWeekend);

        this.editor.apply();
    }

    public int getStartMinute()
    {
        return this.prefs.getInt(startMinuteKey, -1);
    }

    public void setMultipleWeekend(final int multipleWeekend)
    {
        this.editor.putInt(multipleWeekendKey, multipleWeekend);

        this.editor.apply();
    }

    public int getEndHour()
    {
        return this.prefs.getInt(endHourKey, -1);
    }

    public void setMultipleWeekendLast(final int multipleWeekendLast)
    {
        this.editor.putInt(multipleWeekendLastKey, multipleWeekendLast);

        this.editor.apply();
    }

    public int getEndMinute()
    {
        return this.prefs.getInt(endMinuteKey, -1);
    }

    public void setMultipleWeekendPosition(final int multipleWeekendPosition)
    {
        this.editor.putInt(multipleWeekendPositionKey, multipleWeekendPosition);

        this.editor.apply();
    }

    /**
     * An unset single weekend day reads as 1, not -1 like the time fields.
     */
    public int getSingleWeekendDay()
    {
        return this.prefs.getInt(singleWeekendDayKey, 1);
    }

    /**
     * No clear method exists for this key, so once it is set, the default of 1 never returns
     * through this class.
     */
    public void setEnableOrDisable(final int enableOrDisable)
    {
        this.editor.putInt(enableOrDisableKey, enableOrDisable);

        this.editor.apply();
    }

    public void clearNumberOfWeekend()
    {
        this.editor.remove(numberOfWeekendKey);

        this.editor.apply();
    }

    public void setAudioMode(final int audioMode)
    {
        this.editor.putInt(audioModeKey, audioMode);

        this.editor.apply();
    }

    public int getNumberOfWeekend()
    {
        return this.prefs.getInt(numberOfWeekendKey, 1);
    }

    public void setLastRequestCode(final int requestCode)
    {
        this.editor.putInt(lastRequestCodeKey, requestCode);

        this.editor.apply();
    }

    public void clearMultipleWeekend()
    {
        this.editor.remove(multipleWeekendKey);

        this.editor.apply();
    }

    /**
     * An unset value reads as 7, unlike the other weekend values, which default to 1, or 0 for the
     * position.
     */
    public int getMultipleWeekend()
    {
        return this.prefs.getInt(multipleWeekendKey, 7);
    }

    public void clearMultipleWeekendLast()
    {
        this.editor.remove(multipleWeekendLastKey);

        this.editor.apply();
    }

    public int getMultipleWeekendLast()
    {
        return this.prefs.getInt(multipleWeekendLastKey, 1);
    }

    public void clearMultipleWeekendPosition()
    {
        this.editor.remove(multipleWeekendPositionKey);

        this.editor.apply();
    }

    /**
     * Defaults to 0, the only int setting here whose unset value is zero.
     */
    public int getMultipleWeekendPosition()
    {
        return this.prefs.getInt(multipleWeekendPositionKey, 0);
    }

    public int getEnableOrDisable()
    {
        return this.prefs.getInt(enableOrDisableKey, 1);
    }

    public int getAudioMode()
    {
        return this.prefs.getInt(audioModeKey, 1);
    }

    public boolean getNotificationAlert()
    {
        // The notification alert is on (true) until setNotificationAlert(false) is called.
        return this.prefs.getBoolean(notificationAlertKey, true);
    }

    /**
     * An unset value reads as 2, and, as with the audio mode, no clear method exists to return to
     * it.
     */
    public int getLastRequestCode()
    {
        return this.prefs.getInt(lastRequestCodeKey, 2);
    }
}
