/*
 * Stores whether the silent feature is enabled from the settings radio group: the first button
 * saves 1 and the second 0. The alarms themselves are only switched when SettingsFragment pauses
 * or the back key is released.
 */
package com.example.asus.silentofficetime;

import android.widget.RadioGroup;

import com.codeartist.silentofficetime.R;

import silent.settings.SilentPreferences;

class FeatureModeListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment fragment;

    FeatureModeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.featureRadioButton1: {
                SilentPreferences.getInstance(fragment.getActivity()).setEnableOrDisable(1);
                break;
            }
            case R.id.featureRadioButton2: {
                SilentPreferences.getInstance(fragment.getActivity()).setEnableOrDisable(0);
                break;
            }
            default:
                break;

        }
    }
}
