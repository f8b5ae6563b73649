/*
 * Reports a fetched list to one of two callbacks. A non-empty list goes to the list callback's
 * onSuccess, and an empty one calls the action callback's onComplete instead.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;

public final class EmptyResultDispatchTask implements Runnable {
    public final ReminderListCallback listCallback;
    public final List results;
    public final ActionCallback actionCallback;

    public EmptyResultDispatchTask(ActionCallback actionCallback, ReminderListCallback reminderListCallback, List list) {
        this.listCallback = reminderListCallback;
        this.results = list;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void run() {
        // Exactly one callback fires per run. The results list must be non-null, or isEmpty
        // throws.
        if (!this.results.isEmpty()) {
            this.listCallback.onSuccess(this.results);
        } else {
            this.actionCallback.onComplete();
        }
    }
}
