/*
 * Shows the saved-events screen. onCreateView inflates the layout, gives the RecyclerView a
 * vertical LinearLayoutManager, routes row taps to ItemOptionsClickListener and the add button to
 * OpenEventClickListener. The package-visible events, adapter and view fields are shared with the
 * helper classes it passes itself to, so onCreateView must run before onResume starts a load.
 */
package com.example.asus.silentofficetime;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codeartist.silentofficetime.R;

import java.util.List;

import adapter.EventAdapter;
import app.event.SilentEvent;
import silent.gesture.ItemTapListener;

/**
 * Lists the saved events, newest first, or an empty view when there are none.
 */
public class EventListFragment extends Fragment {
    List<SilentEvent> events;
    EventAdapter adapter;
    RecyclerView eventList;
    TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_event_list, container, false);
        eventList = v.findViewById(R.id.event_list);
        emptyView = v.findViewById(R.id.empty_view);

        eventList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taps are caught by one item touch listener on the list, not by per-row click handlers;
        // the adapter's rows set none.
        eventList.addOnItemTouchListener(new ItemTapListener(getActivity(), new ItemOptionsClickListener(this)));

        v.findViewById(R.id.add_event).setOnClickListener(new OpenEventClickListener(this));
        return v;
    }

    // Reloads on every resume, so an event added or edited in OtherEventActivity shows on return.
    @Override
    public void onResume() {
        super.onResume();
        new LoadEventsTask(this).execute();
    }
}
