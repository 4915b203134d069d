/*
 * Saves the notification-alert checkbox's new checked state to SilentPreferences on each click.
 * The clicked view is cast to CheckBox, so this listener must only be attached to a checkbox.
 */
package com.example.asus.silentofficetime;

import android.view.View;
import android.widget.CheckBox;

import silent.settings.SilentPreferences;

class NotificationCheckListener implements View.OnClickListener {
    final SettingsFragment fragment;

    NotificationCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CheckBox box = (CheckBox) v;
        if (box.isChecked()) {
            SilentPreferences.getInstance(fragment.getActivity()).setNotificationAlert(true);
        } else
            SilentPreferences.getInstance(fragment.getActivity()).setNotificationAlert(false);
    }
}
