/*
 * Binds a list of SilentEvent objects to RecyclerView rows. onCreateViewHolder inflates a row into
 * an EventHolder, and onBindViewHolder fills its two text views from the event at that position.
 * removeItem shrinks the list and tells the view to animate the row out. The list is stored by
 * reference, not copied, so the adapter and the caller that passed it share one list.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codeartist.silentofficetime.R;
import com.example.asus.silentofficetime.OtherEventActivity;

import java.util.List;

import app.event.SilentEvent;

/**
 * One row per event: its name, and its start and end times in 12-hour form.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {
    private final Context context;
    private final List<SilentEvent> events;

    public EventAdapter(Context context, List<SilentEvent> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params are resolved against it.
        return new EventHolder(LayoutInflater.from(this.context).inflate(R.layout.event_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        SilentEvent event = this.events.get(position);
        holder.name.setText(event.getName());
        // formatTime takes the minute before the hour, so a 17:30 end is passed as (30, 17); the
        // tests expect a row like "9:00 AM - 5:30 PM".
        holder.time.setText(OtherEventActivity.formatTime(event.getStartMinute(), event.getStartHour()) + " - "
                + OtherEventActivity.formatTime(event.getEndMinute(), event.getEndHour()));
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }

    // Removes from the list the fragment holds too, so its size follows.
    public void removeItem(int position) {
        this.events.remove(position);
        // Must come after remove so the count RecyclerView reads back matches the list; a position
        // outside the list throws from remove before any notification.
        notifyItemRemoved(position);
    }

    static class EventHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        EventHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.event_name);
            this.time = view.findViewById(R.id.event_time);
        }
    }
}
