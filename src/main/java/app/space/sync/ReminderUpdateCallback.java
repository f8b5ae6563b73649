/*
 * Reacts to the result of a merge request. Failure only calls callback.onComplete, which has no
 * null check. Success forwards the request's item set, type, items and list to its source callback
 * when present, and then notifies observers of the space category URI.
 */
package app.space.sync;

import app.alarm.MergeRequest;
import app.alarm.RepositoryResult;
import app.alarm.ResultHandler;
import app.reminder.util.NetworkUtils;
import reminder.data.ReminderProvider;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.SetRequestCallback;

public final class ReminderUpdateCallback implements ResultHandler {
    public final ReminderRepository owner;
    public final ActionCallback callback;

    public ReminderUpdateCallback(ReminderRepository reminderRepository, ActionCallback cradTaskCallback) {
        this.owner = reminderRepository;
        this.callback = cradTaskCallback;
    }

    @Override
    public final void onFailure(RepositoryResult repositoryResult) {
        MergeRequest mergeRequest = (MergeRequest) repositoryResult;
        this.callback.onComplete();
    }

    @Override
    public final void onSuccess(RepositoryResult repositoryResult) {
        // callback is not called on success, and the space category URI is notified even when
        // source is null.
        MergeRequest mergeRequest = (MergeRequest) repositoryResult;
        SetRequestCallback dataCallback = mergeRequest.source;
        if (dataCallback != null) {
            dataCallback.onDataChanged(mergeRequest.itemSet, mergeRequest.requestType, mergeRequest.items, mergeRequest.itemList);
        }
        NetworkUtils.notifyChange(this.owner.resolver, ReminderProvider.spaceCategoryUri);
    }
}
