/*
 * Switches the main screen between one weekend day and a pair of days. It shows the matching
 * spinner, sets the label, and stores 1 or 2 as the number of weekends, which MainFragment reads
 * back to choose the radio button. The save button is relabelled for any id, including unknown
 * ones.
 */
package com.example.asus.silentofficetime;

import android.view.View;
import android.widget.RadioGroup;

import com.codeartist.silentofficetime.R;

import silent.settings.SilentPreferences;

class ScheduleModeListener implements RadioGroup.OnCheckedChangeListener {
    final MainFragment fragment;

    ScheduleModeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radioSingle: {
                fragment.multipleWeekendSpinner.setVisibility(View.GONE);
                fragment.singleWeekendSpinner.setVisibility(View.VISIBLE);
                fragment.weekendLabel.setText("Select Weekend");
                SilentPreferences.getInstance(fragment.getActivity()).setNumberOfWeekend(1);
                break;
            }
            case R.id.radioMultiple: {
                fragment.multipleWeekendSpinner.setVisibility(View.VISIBLE);
                fragment.singleWeekendSpinner.setVisibility(View.GONE);
                fragment.weekendLabel.setText("Select Weekends");
                // MainFragment restores any count other than 1 as multiple mode.
                SilentPreferences.getInstance(fragment.getActivity()).setNumberOfWeekend(2);
                break;
            }
        }
        fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.save));
    }
}
