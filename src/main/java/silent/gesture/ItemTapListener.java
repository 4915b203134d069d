/*
 * Turns a completed single tap on a RecyclerView row into an item-click callback. Touch events
 * over a row go to a GestureDetector that uses TapDetector, and a true result passes that row and
 * its adapter position to the listener. Events are never intercepted, so scrolling and the rows'
 * own touch handling continue.
 */
package silent.gesture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemTapListener implements RecyclerView.OnItemTouchListener
{
    GestureDetector detector;

    private OnItemClickListener listener;

    public ItemTapListener(Context context, OnItemClickListener onItemClickListener)
    {
        this.listener = onItemClickListener;

        this.detector = new GestureDetector(context, new TapDetector(this));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
    {
        // Only events over a row reach the detector, because the null checks short-circuit before
        // it is called.
        View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        // Report a click only when the detector recognised a single tap on a child view
        if (view != null && this.listener != null && this.detector.onTouchEvent(motionEvent))
        {
            this.listener.onItemClick(view, recyclerView.getChildAdapterPosition(view));
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
    {

    }
}
