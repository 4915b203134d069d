/*
 * Handles the Yes answer: stores 1, the value OtherEventActivity checks before scheduling, then
 * reschedules all alarms and closes the dialog.
 */
package app.alarm;

import android.content.DialogInterface;

import silent.settings.SilentPreferences;

final  class YesClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        SilentPreferences.getInstance(AlarmController.appContext).setEnableOrDisable(1);
        AlarmController.enableAlarms();
        dialog.cancel();
    }

}
