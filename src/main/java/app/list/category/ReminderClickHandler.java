/*
 * Click listener that forwards a row click to the callback as onReminderClicked, but only when the
 * holder's current item is a Reminder. The item is read at click time, so a rebound holder reports
 * its current reminder, and the clicked view is not used.
 */
package app.list.category;

import android.view.View;

import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderClickHandler implements View.OnClickListener {
    public final ReminderViewHolder viewHolder;

    public ReminderClickHandler(ReminderViewHolder reminderViewHolder) {
        this.viewHolder = reminderViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReminderViewHolder reminderViewHolder = this.viewHolder;
        ListItem listItem = reminderViewHolder.item;
        if (listItem instanceof Reminder) {
            Reminder reminder = (Reminder) listItem;
            reminderViewHolder.callback.onReminderClicked(reminder);
        }
    }
}
