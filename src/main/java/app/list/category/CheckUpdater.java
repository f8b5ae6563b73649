/*
 * Runnable that sets the row's selection check box to the state captured at construction, so the
 * change can be posted and applied later.
 */
package app.list.category;

public final class CheckUpdater implements Runnable {
    public final ReminderViewHolder viewHolder;
    public final boolean checked;

    public CheckUpdater(ReminderViewHolder reminderViewHolder, boolean z) {
        this.viewHolder = reminderViewHolder;
        this.checked = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.viewHolder.selectCheckBox.setChecked(this.checked);
    }
}
