/*
 * Turns the app's scheduled alarms on and off as one group. Every method reads the static
 * appContext, so it must be set through initialize or the constructor before anything else runs.
 * enableAlarms and disableAlarms first build a fixed start and end PendingIntent pair and cancel
 * it; enableAlarms then reschedules that pair. Next, each one walks every saved SilentEvent and
 * either reschedules or cancels that event's own pair. showEnableDialog asks the user, and the
 * answer goes to YesClickListener or NoClickListener, which store the choice and call back into
 * enableAlarms or disableAlarms.
 */
package app.alarm;

import alarmmanager.EndAlarmReceiver;
import alarmmanager.StartAlarmReceiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import java.util.List;

import app.event.SilentEvent;
import silent.storage.SilentEventDbHelper;

public class AlarmController {
    /**
     * Package-visible so the click listeners can read it too; each initialize call overwrites it.
     */
    static Context appContext;
    /**
     * Created on the first initialize call only; later calls keep it and just replace appContext.
     */
    private static AlarmController instance = null;
    public AlarmController(Context mContext) {
        appContext = mContext;
    }

    // returns 1 when no weekday is selected, otherwise 0
    private static int isRepeatOff(String days){
        int status=0;
        // Counts the entries equal to 1. For example, "0,1,0,0,0,0,0" gives count 1 and returns 0,
        // while "0,0,0,0,0,0,0" returns 1. An empty or non-numeric entry makes parseInt throw
        // NumberFormatException.
        String[] daysBinaryVal=days.split(",");
        int count=0;
        for(int i=0;i<daysBinaryVal.length;i++){
            int check = Integer.parseInt(daysBinaryVal[i]);
            if(check == 1){
                count++;
            }

        }
        if(count <= 0){
            status=1;
        }
        return status;
    }

    /**
     * The fixed pair uses request codes 0 and 1 with no extras. PendingIntent matching ignores
     * extras and compares request code and component, so these are the same tokens that
     * disableAlarms builds, and either method's cancel reaches alarms the other set.
     */
    public static  void enableAlarms(){

        Intent startIntent = new Intent(appContext,
                StartAlarmReceiver.class);
        PendingIntent startPendingIntent = PendingIntent
                .getBroadcast(appContext, 0, startIntent, 0);
        Intent endIntent = new Intent(appContext,
                EndAlarmReceiver.class);
        PendingIntent endPendingIntent = PendingIntent
                .getBroadcast(appContext, 1, endIntent, 0);

        alarmmanager.AlarmScheduler startAlarmScheduler = new alarmmanager.AlarmScheduler(appContext,
        startPendingIntent);
        alarmmanager.AlarmScheduler endAlarmScheduler = new alarmmanager.AlarmScheduler(appContext,
                endPendingIntent);

        // cancel the pending start and end alarms before scheduling them again
        startAlarmScheduler.cancelAlarm();
        endAlarmScheduler.cancelAlarm();
        startAlarmScheduler.scheduleStart(0);
        endAlarmScheduler.scheduleEnd(0);

        // Saved events are handled after the fixed pair, read from the database through the same
        // shared context.
        scheduleSavedEvents(appContext);

    }

    public static void initialize(Context ctx) {
        // Every call stores its context, so showEnableDialog builds on the screen that asked.
        if(instance == null) {
            instance = new AlarmController(ctx);
        }
        appContext = ctx;
    }
    /**
     * Mirrors enableAlarms but only cancels. The saved events stay in the database, so a later
     * enableAlarms can restore every one of them.
     */
    public static void disableAlarms(){

        Intent startIntent = new Intent(appContext,
                StartAlarmReceiver.class);
        PendingIntent startPendingIntent = PendingIntent
                .getBroadcast(appContext, 0, startIntent, 0);
        Intent endIntent = new Intent(appContext,
                EndAlarmReceiver.class);
        PendingIntent endPendingIntent = PendingIntent
                .getBroadcast(appContext, 1, endIntent, 0);

        alarmmanager.AlarmScheduler startAlarmScheduler = new alarmmanager.AlarmScheduler(appContext,
                startPendingIntent);
        alarmmanager.AlarmScheduler endAlarmScheduler = new alarmmanager.AlarmScheduler(appContext,
                endPendingIntent);

        // cancel the start and end alarms
        startAlarmScheduler.cancelAlarm();
        endAlarmScheduler.cancelAlarm();
        cancelSavedEvents(appContext);

    }


    /**
     * Rebuilds each event's PendingIntents from its stored request codes and the same receiver
     * classes OtherEventActivity used. Because of that match, cancelAlarm hits the alarm set
     * earlier before a fresh one is scheduled. An empty table leaves the loop with nothing to do.
     */
    private static void scheduleSavedEvents(Context mContext){

        // init runs before getAll, as every use of the helper in these files does.
        SilentEventDbHelper.init(mContext);

        List<SilentEvent> events = SilentEventDbHelper.getAll();
        for (int j=0;j<events.size();j++){
            Intent startIntent = new Intent(mContext,
                    StartAlarmReceiver.class);
            // The event's creation time rides along as the "timeStamp" extra, the same key
            // OtherEventActivity sets.
            startIntent.putExtra("timeStamp", events.get(j).getTimeStamp());
            PendingIntent startAlarmPendingIntent = PendingIntent
                    .getBroadcast(mContext, events.get(j).getStartRequestCode(), startIntent, 0);

            Intent stopIntent = new Intent(mContext,
                    EndAlarmReceiver.class);
            stopIntent.putExtra("timeStamp", events.get(j).getTimeStamp());
            PendingIntent stopAlarmPendingIntent = PendingIntent
                    .getBroadcast(mContext, events.get(j).getEndRequestCode(), stopIntent, 0);


            alarmmanager.AlarmScheduler startAlarmScheduler = new alarmmanager.AlarmScheduler(mContext,
                    startAlarmPendingIntent);
            startAlarmScheduler.cancelAlarm();
            // Start and end get the same isRepeatOff value, so both alarms of one event follow one
            // repeat setting.
            startAlarmScheduler.schedule(isRepeatOff(events.get(j).getWeekdays()),
                    events.get(j).getStartHour(), events.get(j).getStartMinute());

            alarmmanager.AlarmScheduler stopAlarmScheduler = new alarmmanager.AlarmScheduler(mContext,
                    stopAlarmPendingIntent);
            stopAlarmScheduler.cancelAlarm();
            stopAlarmScheduler.schedule(isRepeatOff(events.get(j).getWeekdays()),
                    events.get(j).getEndHour(), events.get(j).getEndMinute());

        }

    }
    /**
     * Returns as soon as the dialog is shown. The stored setting and the alarms change only later,
     * when a button's listener runs.
     */
    public static void showEnableDialog(){
        AlertDialog.Builder adb = new AlertDialog.Builder(appContext);
        adb.setMessage(
                "Feature of this app has been disabled from settings. Are you want to enable the feature?")
                .setPositiveButton("Yes",new YesClickListener())
                .setNegativeButton("No", new NoClickListener());
        adb.create().show();
    }
    /**
     * Builds the same PendingIntents as scheduleSavedEvents and only cancels them; no row is
     * removed.
     */
    private static  void cancelSavedEvents(Context mContext){
        SilentEventDbHelper.init(mContext);

        List<SilentEvent> events = SilentEventDbHelper.getAll();
        for (int j=0;j<events.size();j++) {
            Intent startIntent = new Intent(mContext,
                    StartAlarmReceiver.class);
            startIntent.putExtra("timeStamp", events.get(j).getTimeStamp());
            PendingIntent startAlarmPendingIntent = PendingIntent
                    .getBroadcast(mContext, events.get(j).getStartRequestCode(), startIntent, 0);

            Intent stopIntent = new Intent(mContext,
                    EndAlarmReceiver.class);
            stopIntent.putExtra("timeStamp", events.get(j).getTimeStamp());
            PendingIntent stopAlarmPendingIntent = PendingIntent
                    .getBroadcast(mContext, events.get(j).getEndRequestCode(), stopIntent, 0);

            alarmmanager.AlarmScheduler startAlarmScheduler = new alarmmanager.AlarmScheduler(mContext,
                    startAlarmPendingIntent);
            startAlarmScheduler.cancelAlarm();

            alarmmanager.AlarmScheduler stopAlarmScheduler = new alarmmanager.AlarmScheduler(mContext,
                    stopAlarmPendingIntent);

            stopAlarmScheduler.cancelAlarm();

        }
    }
}
