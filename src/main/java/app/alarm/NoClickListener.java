/*
 * Handles the No answer of the enable dialog: stores 0 as the setting, cancels every alarm through
 * AlarmController and closes the dialog.
 */
package app.alarm;

import android.content.DialogInterface;

import silent.settings.SilentPreferences;

final class NoClickListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {

        SilentPreferences.getInstance(AlarmController.appContext).setEnableOrDisable(0);
        AlarmController.disableAlarms();
        dialog.cancel();

    }
}
