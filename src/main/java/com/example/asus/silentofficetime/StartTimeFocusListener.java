/*
 * Opens the start-time picker when the start-time field itself gains focus, so the first tap on
 * the unfocused field also shows the dialog.
 */
package com.example.asus.silentofficetime;

import android.view.View;

import com.codeartist.silentofficetime.R;

class StartTimeFocusListener implements View.OnFocusChangeListener {
    final MainFragment fragment;

    StartTimeFocusListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus && MainFragment.startTimeField == v) {
            fragment.pickStartTime(v);

        }
        // Runs on every focus change, gaining or losing, for any view this listener is attached
        // to.
        fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.save));
    }
}
