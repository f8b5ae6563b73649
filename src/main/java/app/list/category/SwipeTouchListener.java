/*
 * Records touch coordinates on a category item and turns a drag past the touch slop into a
 * reorder, either while a long press is pending or after the context menu has opened. It always
 * returns false, so click and long-click handling still get every event.
 */
package app.list.category;

import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final ListCategoryItemViewHolder holder;

    public SwipeTouchListener(ListCategoryItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // getActionMasked drops the pointer index bits, so multi-touch events compare correctly
        // against these constants.
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    ListCategoryViewHolder owner = holder.owner;
                    // The latest position is stored before the slop check, so the check sees this
                    // event's position.
                    holder.lastX = event.getX();
                    holder.lastY = event.getY();
                    if (!holder.isMovedBeyondTouchSlop()) {
                        return false;
                    }
                    // A drag during a pending long press resets the touch state and starts the
                    // reorder at once.
                    if (holder.isLongPressPending) {
                        holder.resetTouchState();
                        holder.startReorder(holder.getBindingAdapterPosition());
                        return false;
                    }
                    // If the context menu is open, moving past the slop clears the selection,
                    // clears the pending flag so this runs only once, and starts a reorder.
                    if (owner.contextMenuPending) {
                        owner.callback.onSelectionCleared();
                        owner.contextMenuPending = false;
                        holder.startReorder(holder.getBindingAdapterPosition());
                    }
                    return false;
                } else if (action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
            }
            // UP and CANCEL both end the gesture here; a pending long press is reset.
            if (holder.isLongPressPending) {
                holder.resetTouchState();
            }
            return false;
        }
        // ACTION_DOWN sets both the start point and the latest point, so the slop distance starts
        // at zero.
        holder.downX = event.getX();
        holder.downY = event.getY();
        holder.lastX = event.getX();
        holder.lastY = event.getY();
        return false;
    }
}
