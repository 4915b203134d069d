/*
 * Handles a choice from an event's options dialog. The "Open" entry starts OtherEventActivity with
 * the event id, and any other entry deletes the event. Deleting first cancels the event's start
 * and end broadcasts, using the request codes stored with the event. It then removes the event's
 * database row and its adapter entry at the given position, and swaps the list for the empty view
 * when no events remain. The owner's fragment supplies the context, adapter, event list and views.
 */
package com.example.asus.silentofficetime;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import alarmmanager.AlarmScheduler;
import alarmmanager.EndAlarmReceiver;
import alarmmanager.StartAlarmReceiver;
import app.event.SilentEvent;
import silent.storage.SilentEventDbHelper;

class AlarmOptionClickListener implements DialogInterface.OnClickListener {
    final ItemOptionsClickListener owner;
    final CharSequence[] items;
    final int eventId;
    final int position;

    AlarmOptionClickListener(ItemOptionsClickListener owner, CharSequence[] items, int eventId, int position) {
        this.owner = owner;
        this.items = items;
        this.eventId = eventId;
        this.position = position;
    }

    /**
     * Builds a PendingIntent for each receiver class with the request code saved on the event, so
     * AlarmScheduler cancels the broadcasts registered under those codes; the event must still be
     * in the database when this runs.
     */
    private void cancelAlarms(int id) {
        SilentEventDbHelper.init(owner.fragment.getActivity());
        SilentEvent event = SilentEventDbHelper.findById(id);

        Intent startIntent = new Intent(owner.fragment.getActivity(), StartAlarmReceiver.class);
        PendingIntent startPendingIntent = PendingIntent.getBroadcast(owner.fragment.getActivity(), event.getStartRequestCode(), startIntent, 0);
        Intent endIntent = new Intent(owner.fragment.getActivity(), EndAlarmReceiver.class);
        PendingIntent endPendingIntent = PendingIntent.getBroadcast(owner.fragment.getActivity(), event.getEndRequestCode(), endIntent, 0);

        AlarmScheduler alarmStart = new AlarmScheduler(owner.fragment.getActivity(), startPendingIntent);
        AlarmScheduler alarmEnd = new AlarmScheduler(owner.fragment.getActivity(), endPendingIntent);

        alarmStart.cancelAlarm();
        alarmEnd.cancelAlarm();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The label is matched case-insensitively, and every label other than Open takes the
        // delete path.
        if (items[which].toString().equalsIgnoreCase("Open")) {
            Intent i = new Intent(owner.fragment.getActivity(), OtherEventActivity.class);
            i.putExtra("id", eventId);
            owner.fragment.startActivity(i);
        } else {
            // Alarms are cancelled before the row is deleted because cancelAlarms looks the event
            // up by id to get its request codes.
            cancelAlarms(eventId);

            SilentEventDbHelper.init(owner.fragment.getActivity());
            SilentEventDbHelper.getDatabase();
            SilentEventDbHelper.deleteById(eventId);
            owner.fragment.adapter.removeItem(position);

            // Once the fragment's event list is empty after the removal, the list is hidden and
            // the empty view shown in its place.
            if (owner.fragment.events.size() == 0) {
                owner.fragment.eventList.setVisibility(View.GONE);
                owner.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
