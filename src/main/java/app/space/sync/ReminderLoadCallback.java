/*
 * Handles the outcome of a reminder list request for ReminderRepository. Failure only signals
 * failureCallback, if one was given. Success queues the list for successCallback on the
 * repository's executor. Unless the result is empty under a positive limit, it also runs each
 * pending item through ListItemConsumer, notifies the provider's base URI and calls
 * notifyUpdateToSCS with the reminders.
 */
package app.space.sync;

import app.alarm.ReminderListState;
import app.alarm.RepositoryResult;
import app.alarm.ResultHandler;
import app.reminder.util.NetworkUtils;
import reminder.data.ReminderProvider;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

import java.util.List;
import java.util.Optional;

public final class ReminderLoadCallback implements ResultHandler {
    public final ListSuccessCallback successCallback;
    public final ActionCallback failureCallback;
    public final int limit;
    public final List pendingItems;
    public final ReminderRepository owner;

    public ReminderLoadCallback(ReminderRepository reminderRepository, ListSuccessCallback reminderCallback, int i, List list, ActionCallback cradTaskCallback) {
        this.owner = reminderRepository;
        this.successCallback = reminderCallback;
        this.limit = i;
        this.pendingItems = list;
        this.failureCallback = cradTaskCallback;
    }

    @Override
    public final void onFailure(RepositoryResult repositoryResult) {
        // The result is cast but never read. The cast still fails for anything that is not a
        // ReminderListState.
        ReminderListState reminderListState = (ReminderListState) repositoryResult;
        ActionCallback cradTaskCallback = this.failureCallback;
        if (cradTaskCallback != null) {
            cradTaskCallback.onComplete();
        }
    }

    @Override
    public final void onSuccess(RepositoryResult repositoryResult) {
        ReminderListState reminderListState = (ReminderListState) repositoryResult;
        ReminderRepository reminderRepository = this.owner;
        // Delivery is posted to the main thread, so the success callback may run after the
        // notifications below.
        reminderRepository.executor.executor.execute(new ResultCallbackRunnable(this.successCallback, reminderListState));
        // Example: limit 10 with an empty result skips everything below, leaving only the queued
        // callback. Limit 0 runs it even for an empty list.
        if (this.limit <= 0 || !reminderListState.reminders.isEmpty()) {
            List list = this.pendingItems;
            // A null pendingItems list is skipped.
            Optional.ofNullable(list).ifPresent(new ListItemConsumer(this));
            NetworkUtils.notifyChange(reminderRepository.resolver, ReminderProvider.baseUri);
            NetworkUtils.notifyUpdateToSCS(reminderRepository.context, reminderListState.reminders);
        }
    }
}
