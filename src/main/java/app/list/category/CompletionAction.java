package app.list.category;

import android.view.View;

import com.samsung.android.app.reminder.model.type.Reminder;

/**
 * Runs when a row's completion fade ends: hands the tapped complete box to the host as a view
 * click, so the host completes or restores the reminder (BaseListUtils.handleReminderClicked).
 */
public final class CompletionAction implements Runnable {
    public final ReminderViewHolder viewHolder;
    public final Reminder reminder;
    public final View view;

    public CompletionAction(ReminderViewHolder reminderViewHolder, Reminder reminder, View view) {
        this.viewHolder = reminderViewHolder;
        this.reminder = reminder;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListActionCallback listActionCallback = this.viewHolder.callback;
        // A holder without a host, or a row that no longer holds a reminder, has nothing to complete.
        if (listActionCallback == null || this.reminder == null) {
            return;
        }
        listActionCallback.onItemViewClicked(this.reminder, this.view);
    }
}
