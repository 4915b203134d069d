/*
 * On a tap of the start-time field, opens the start-time picker dialog and relabels the save
 * button, so the next press saves instead of resetting.
 */
package com.example.asus.silentofficetime;

import android.view.View;

import com.codeartist.silentofficetime.R;

class StartTimeClickListener implements View.OnClickListener {
    final MainFragment fragment;

    StartTimeClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pickStartTime(v);
        fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.save));
    }
}
