/*
 * Gesture listener that makes ItemTapListener's GestureDetector return true for a completed single
 * tap, while the other callbacks keep their default results.
 */
package silent.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapDetector extends GestureDetector.SimpleOnGestureListener
{
    final ItemTapListener owner;

    TapDetector(ItemTapListener itemTapListener)
    {
        super();
        owner = itemTapListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent)
    {
        return true;
    }
}
