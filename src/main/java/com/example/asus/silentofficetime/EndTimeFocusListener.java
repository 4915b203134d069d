/*
 * Opens the end-time picker when the end-time field gains focus, so the first tap on the unfocused
 * field also shows the dialog, and relabels the save button.
 */
package com.example.asus.silentofficetime;

import android.view.View;

import com.codeartist.silentofficetime.R;

class EndTimeFocusListener implements View.OnFocusChangeListener {
    final MainFragment fragment;

    EndTimeFocusListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus && MainFragment.endTimeField == v) {
            fragment.pickEndTime(v);
            fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.save));
        }
    }
}
