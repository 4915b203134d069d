/*
 * Callback that receives the tapped row view and its adapter position.
 */
package silent.gesture;

import android.view.View;

public interface OnItemClickListener
{
    void onItemClick(View view, int position);
}
