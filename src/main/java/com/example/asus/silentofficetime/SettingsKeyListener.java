package com.example.asus.silentofficetime;

import android.view.KeyEvent;
import android.view.View;

import silent.settings.SilentPreferences;

class SettingsKeyListener implements View.OnKeyListener {
    final SettingsFragment fragment;

    SettingsKeyListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On back, applies the stored enable/disable choice before leaving, once a press: on the key's
     * release, as Activity does. Returning true consumes it; the press and other keys pass through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (SilentPreferences.getInstance(fragment.getActivity()).getEnableOrDisable() == 1) {
                fragment.enableSilentMode();
            } else
                fragment.disableSilentMode();
            fragment.getActivity().onBackPressed();
            return true;
        }
        return false;
    }
}
