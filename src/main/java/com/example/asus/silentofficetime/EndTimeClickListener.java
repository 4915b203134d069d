/*
 * On a tap of the end-time field, opens the end-time picker dialog and relabels the save button,
 * so the next press saves instead of resetting.
 */
package com.example.asus.silentofficetime;

import android.view.View;

import com.codeartist.silentofficetime.R;

class EndTimeClickListener implements View.OnClickListener {
    final MainFragment fragment;

    EndTimeClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickEndTime(v);
        fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.save));
    }
}
