/*
 * Stores the multiple-weekend spinner choice as a pair of day numbers, the first weekend day and
 * the last. It first saves the raw position for restoring the spinner. It then maps positions 0 to
 * 6 to the pairs (7,1), (1,2) and so on up to (6,7), where the last day is the first plus one,
 * wrapping from 7 to 1. Any other position keeps the earlier pair, and the save button is
 * relabelled in every case.
 */
package com.example.asus.silentofficetime;

import android.view.View;
import android.widget.AdapterView;

import com.codeartist.silentofficetime.R;

import silent.settings.SilentPreferences;

class MultipleWeekendListener implements AdapterView.OnItemSelectedListener {
    final MainFragment fragment;

    MultipleWeekendListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendPosition(position);
        // Position 0 is the wrapping case, first day 7 and last day 1. Each position p from 1 to 6
        // stores the pair (p, p + 1); for example, position 4 stores 4 and 5.
        if (position == 0) {
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekend(7);
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendLast(1);
        } else if (position == 1) {
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekend(1);
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendLast(2);
        } else if (position == 2) {
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekend(2);
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendLast(3);
        } else if (position == 3) {
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekend(3);
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendLast(4);
        } else if (position == 4) {
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekend(4);
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendLast(5);
        } else if (position == 5) {
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekend(5);
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendLast(6);
        } else if (position == 6) {
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekend(6);
            SilentPreferences.getInstance(fragment.getActivity()).setMultipleWeekendLast(7);
        }
        fragment.saveButton.setText(fragment.getActivity().getResources().getString(R.string.save));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
