/*
 * Runnable that calls the holder's own onClick with its web card view as the clicked view, so the
 * same click handling can be posted and run later.
 */
package app.list.category;

public final class ClickRunnable implements Runnable {
    public final ReminderViewHolder viewHolder;

    public ClickRunnable(ReminderViewHolder reminderViewHolder) {
        this.viewHolder = reminderViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReminderViewHolder reminderViewHolder = this.viewHolder;
        reminderViewHolder.onClick(reminderViewHolder.webCardView);
    }
}
