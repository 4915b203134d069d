/*
 * Starts OtherEventActivity from EventListFragment's activity when the attached view is clicked;
 * the intent carries no extras.
 */
package com.example.asus.silentofficetime;

import android.content.Intent;
import android.view.View;

class OpenEventClickListener implements View.OnClickListener {

    final EventListFragment fragment;

    OpenEventClickListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OtherEventActivity.class);
        fragment.startActivity(intent);
    }
}
