/*
 * Answers a tap on a row of EventListFragment's list with a dialog offering "Open" and "Delete".
 * The choice is handled by an AlarmOptionClickListener that receives this listener, the labels,
 * the tapped event's id and its position.
 */
package com.example.asus.silentofficetime;

import android.view.View;

import silent.gesture.OnItemClickListener;

class ItemOptionsClickListener implements OnItemClickListener {

    final EventListFragment fragment;

    ItemOptionsClickListener(EventListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The same items array goes to setItems and to AlarmOptionClickListener, so any change in
     * label order reaches both.
     */
    private void showItemOptions(final int eventId, final int position) {
        final CharSequence[] items = {
                "Open", "Delete"
        };
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
        builder.setItems(items, new AlarmOptionClickListener(this, items, eventId, position));

        builder.create().show();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The event id comes from fragment.events at the tapped position, so the position must be
        // within that list.
        showItemOptions(fragment.events.get(position).getEventId(), position);
    }
}
