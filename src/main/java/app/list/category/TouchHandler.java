/*
 * Touch listener that reports each ACTION_DOWN on a reminder row to the callback's
 * onViewAttachedToWindow, passing the holder. It returns false on every path, so the touch still
 * reaches the view's own click and long-click handling.
 */
package app.list.category;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {
    public final ReminderViewHolder viewHolder;

    public TouchHandler(ReminderViewHolder reminderViewHolder) {
        this.viewHolder = reminderViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ReminderViewHolder reminderViewHolder = this.viewHolder;
        ListActionCallback listActionCallback = reminderViewHolder.callback;
        if (listActionCallback == null) {
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            listActionCallback.onViewAttachedToWindow(reminderViewHolder);
            return false;
        }
        return false;
    }
}
