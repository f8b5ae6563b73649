/*
 * Delivers a loaded reminder list. A non-empty list goes to the success callback. An empty list,
 * or a missing success callback, falls through to the action callback's onComplete when one is
 * present.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ReminderListCallback;

import java.util.List;

public final class NotifyListTask implements Runnable {
    public final ReminderListCallback successCallback;
    public final List items;
    public final ActionCallback failureCallback;

    public NotifyListTask(final ActionCallback failureCallback, final ReminderListCallback successCallback, final List items) {
        this.successCallback = successCallback;
        this.items = items;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void run() {
        final ReminderListCallback successCallback = this.successCallback;
        if (successCallback != null) {
            final List items = this.items;
            // An empty list counts as no result, so onSuccess never receives an empty list. A null
            // list throws here when a success callback is set.
            if (!items.isEmpty()) {
                successCallback.onSuccess(items);
                return;
            }
        }
        final ActionCallback failureCallback = this.failureCallback;
        if (failureCallback != null) {
            failureCallback.onComplete();
        }
    }
}
