/*
 * Stores the chosen single weekend day as the spinner position plus one, so position 0 saves day 1
 * and position 6 saves day 7, and relabels the save button. MainFragment subtracts one when
 * restoring the spinner.
 */
package com.example.asus.silentofficetime;

import android.view.View;
import android.widget.AdapterView;

import com.codeartist.silentofficetime.R;

import silent.settings.SilentPreferences;

class SingleWeekendListener implements AdapterView.OnItemSelectedListener {
    final MainFragment fragment;

    SingleWeekendListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SilentPreferences.getInstance(fragment.getActivity()).setSingleWeekendDay(position + 1);
        fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.save));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
