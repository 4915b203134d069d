/*
 * Stores the audio mode chosen in the settings screen's radio group: the first button saves 1 and
 * the second saves 0 to SilentPreferences, and any other id leaves the stored value as it is.
 */
package com.example.asus.silentofficetime;

import android.widget.RadioGroup;

import com.codeartist.silentofficetime.R;

import silent.settings.SilentPreferences;

class AudioModeListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment fragment;

    AudioModeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.audioModeRadioButton1: {
                SilentPreferences.getInstance(fragment.getActivity()).setAudioMode(1);
                break;
            }

            case R.id.audioModeRadioButton2: {
                SilentPreferences.getInstance(fragment.getActivity()).setAudioMode(0);
                break;
            }

            default:
                break;
        }
    }
}
