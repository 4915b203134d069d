package com.example.asus.silentofficetime;

import android.content.Intent;
import android.view.View;

/**
 * Opens OtherEventActivity with a bare intent, so no event id or extras are passed to it.
 */
class OpenEventClickListener implements View.OnClickListener {

    final EventListFragment efrag;

    OpenEventClickListener(EventListFragment fragment) {
        efrag = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(efrag.getActivity(), OtherEventActivity.class);
        efrag.startActivity(intent);
    }
}
