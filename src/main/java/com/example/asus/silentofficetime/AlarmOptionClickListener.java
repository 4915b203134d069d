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

/**
 * Handles a choice from an event's options dialog. items holds the shown labels, and position is
 * the event's row in the list adapter.
 */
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
     * Runs before the event is deleted, because it needs the stored event to get the start and end
     * request codes for the two PendingIntents.
     */
    private void setAlarms(int id) {
        SilentEventDbHelper.init(owner.fragment.getActivity());
        SilentEvent event = SilentEventDbHelper.findById(id);

        Intent i = new Intent(owner.fragment.getActivity(), StartAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(owner.fragment.getActivity(), event.getStartRequestCode(), i, 0);
        Intent j = new Intent(owner.fragment.getActivity(), EndAlarmReceiver.class);
        PendingIntent pj = PendingIntent.getBroadcast(owner.fragment.getActivity(), event.getEndRequestCode(), j, 0);

        AlarmScheduler alarmStart = new AlarmScheduler(owner.fragment.getActivity(), pi);
        AlarmScheduler alarmEnd = new AlarmScheduler(owner.fragment.getActivity(), pj);

        alarmStart.cancelAlarm();
        alarmEnd.cancelAlarm();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any label other than "Open", compared ignoring case, takes the delete path.
        if (items[which].toString().equalsIgnoreCase("Open")) {
            Intent i = new Intent(owner.fragment.getActivity(), OtherEventActivity.class);
            i.putExtra("id", eventId);
            owner.fragment.startActivity(i);
        } else {
            setAlarms(eventId);

            SilentEventDbHelper.init(owner.fragment.getActivity());
            SilentEventDbHelper.getDatabase();
            SilentEventDbHelper.deleteById(eventId);
            owner.fragment.adapter.removeItem(position);

            // fragment.events is the list the adapter was built with in LoadEventsTask. When it is
            // empty, the list is swapped for the empty view.
            if (owner.fragment.events.size() == 0) {
                owner.fragment.eventList.setVisibility(View.GONE);
                owner.fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
