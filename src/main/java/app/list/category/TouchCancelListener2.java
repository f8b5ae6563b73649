/*
 * While the holder callback reports swipe disabled, rewrites each event's action to 3; it always
 * returns false, so the view still handles the event.
 */
package app.list.category;

import android.view.MotionEvent;
import android.view.View;

public final class TouchCancelListener2 implements View.OnTouchListener {
    public final ListItemViewHolder presenter;

    public TouchCancelListener2(ListItemViewHolder listItemViewHolder) {
        this.presenter = listItemViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.presenter.callback.isSwipeEnabled()) {
            motionEvent.setAction(3);
            return false;
        }
        return false;
    }
}
