/*
 * Reads every saved silent event from SilentEventDbHelper on a background thread. Back on the main
 * thread, it hands the list to the fragment and wraps it in a new EventAdapter for the event list.
 * It then shows either the list or the empty view, depending on whether any events came back.
 */
package com.example.asus.silentofficetime;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import adapter.EventAdapter;
import app.event.SilentEvent;
import silent.storage.SilentEventDbHelper;

class LoadEventsTask extends AsyncTask<String, Void, List<SilentEvent>> {
    final EventListFragment fragment;

    LoadEventsTask(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<SilentEvent> doInBackground(String... params) {
        SilentEventDbHelper.init(fragment.getActivity());
        return SilentEventDbHelper.getAll();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(List<SilentEvent> result) {
        // The fragment keeps the result as its events field, which AlarmOptionClickListener later
        // checks for emptiness after a delete.
        fragment.events = result;
        fragment.adapter = new EventAdapter(fragment.getActivity(), fragment.events);

        fragment.eventList.setAdapter(fragment.adapter);

        // Exactly one of the two views is left visible, so a reload after the last delete still
        // shows the empty view.
        if (fragment.events.size() == 0) {
            fragment.eventList.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.eventList.setVisibility(View.VISIBLE);
        }
    }
}
