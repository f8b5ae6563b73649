/*
 * Consumes every long click on the holder's view by returning true, and clears its pressed state
 * so the press highlight does not linger.
 */
package app.list.category;

import android.view.View;

public final class ItemLongClickHandler implements View.OnLongClickListener {
    public final ReminderViewHolder2 holder;

    public ItemLongClickHandler(ReminderViewHolder2 reminderViewHolder2) {
        this.holder = reminderViewHolder2;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.itemView.setPressed(false);
        return true;
    }
}
