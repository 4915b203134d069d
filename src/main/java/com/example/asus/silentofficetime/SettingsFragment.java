/*
 * Builds the settings screen with an audio mode choice, an on/off choice for the feature, and a
 * notification checkbox. Each is wired to a listener that writes SilentPreferences, and each
 * starts from the stored value. The alarms are switched to match the stored enable flag when the
 * fragment pauses. They are also switched when the back key is released, through
 * SettingsKeyListener, so changes take effect on leaving the screen.
 */
package com.example.asus.silentofficetime;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.alarm.AlarmController;
import silent.settings.SilentPreferences;

import com.codeartist.silentofficetime.R;

public class SettingsFragment extends Fragment {
    /**
     * Called from onPause and SettingsKeyListener; AlarmController is initialized with the current
     * activity before each call.
     */
    final void enableSilentMode() {
        AlarmController.initialize(getActivity());
        AlarmController.enableAlarms();
    }

    final void disableSilentMode() {
        AlarmController.initialize(getActivity());
        AlarmController.disableAlarms();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_settings, container, false);
        final RadioButton audioModeButton1 = v.findViewById(R.id.audioModeRadioButton1);
        final RadioButton audioModeButton2 = v.findViewById(R.id.audioModeRadioButton2);
        final RadioButton featureButton1 = v.findViewById(R.id.featureRadioButton1);
        final RadioButton featureButton2 = v.findViewById(R.id.featureRadioButton2);
        final CheckBox notificationBox = v.findViewById(R.id.notificationCheckBox);
        final RadioGroup audioModeGroup = v.findViewById(R.id.audioModeRadio);
        final RadioGroup featureGroup = v.findViewById(R.id.featureRadio);

        // The root view must be focusable and hold focus to receive key events, which is how
        // SettingsKeyListener sees the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        //This is for disable normal back press functionality.
        v.setOnKeyListener(new SettingsKeyListener(this));
        // The listeners are attached before the initial states are set, so a setChecked below that
        // changes a radio group's selection also runs AudioModeListener or FeatureModeListener.
        // These store the value just read, while the click-only checkbox listener is not
        // triggered.
        notificationBox.setOnClickListener(new NotificationCheckListener(this));
        audioModeGroup.setOnCheckedChangeListener(new AudioModeListener(this));
        featureGroup.setOnCheckedChangeListener(new FeatureModeListener(this));

        // The box shows the stored notification flag, which is then written back unchanged.
        notificationBox.setChecked(SilentPreferences.getInstance(getActivity()).getNotificationAlert());
        if (notificationBox.isChecked()){
            SilentPreferences.getInstance(getActivity()).setNotificationAlert(true);
        }else
            SilentPreferences.getInstance(getActivity()).setNotificationAlert(false);

        // Any stored audio mode other than 1, such as 0, checks the second button.
        if (SilentPreferences.getInstance(getActivity()).getAudioMode() == 1){
            audioModeButton1.setChecked(true);
        }else
            audioModeButton2.setChecked(true);

        if (SilentPreferences.getInstance(getActivity()).getEnableOrDisable() == 1){
            featureButton1.setChecked(true);
        } else
            featureButton2.setChecked(true);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including after a back press that already applied the flag, so the
        // same enable or disable call can run twice.
        if (SilentPreferences.getInstance(getActivity()).getEnableOrDisable() == 1){
            enableSilentMode();
        } else
            disableSilentMode();
    }
}
