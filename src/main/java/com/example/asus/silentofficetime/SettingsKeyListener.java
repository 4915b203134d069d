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
     * On back, applies the stored enable/disable choice before leaving. Returning true consumes
     * the key; other keys pass through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
