/*
 * Finishes a repository request once it reports success. It builds a ResultDispatchTask from the
 * result's pending, category, deleted and entry lists. That task runs inline when refresh is set
 * and on the repository's executor otherwise. Afterwards the callback notifies content observers
 * for requests that include neither CLOUD nor GEAR, and cancels notifications for the synced
 * items.
 */
package app.space.sync;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.repository.DataCallback;

import app.alarm.RepositoryResult;
import app.alarm.ResultData;
import app.alarm.ResultHandler;
import app.reminder.util.NetworkUtils;
import reminder.data.ReminderProvider;

import java.util.ArrayList;
import java.util.List;

public final class SyncResultCallback implements ResultHandler {
    public final boolean refresh;
    public final ReminderRepository dataSource;
    public final ArrayList syncedItems;

    public SyncResultCallback(final ReminderRepository dataSource, final boolean refresh, final ArrayList syncedItems) {
        this.dataSource = dataSource;
        this.refresh = refresh;
        this.syncedItems = syncedItems;
    }

    @Override
    public final void onFailure(final RepositoryResult repositoryResult) {
        final ResultData resultData = (ResultData)repositoryResult;
    }

    @Override
    public final void onSuccess(final RepositoryResult repositoryResult) {
        final ResultData resultData = (ResultData)repositoryResult;
        final List pending = resultData.pending;
        final ArrayList spaceCategories = resultData.spaceCategories;
        final ArrayList deleted = resultData.deleted;
        final List entries = resultData.entries;
        final ResultDispatchTask runnable = new ResultDispatchTask(this, resultData, pending, spaceCategories, deleted, entries);
        // With refresh true the dispatch completes before the notifications below; otherwise it
        // may run after them on the executor.
        if (this.refresh) {
            runnable.run();
        }
        else {
            this.dataSource.executor.executor.execute(runnable);
        }
        final boolean hasPending = pending != null && pending.size() > 0;
        if (!resultData.requestTypes.contains(DataCallback.RequestType.CLOUD) && !resultData.requestTypes.contains(DataCallback.RequestType.GEAR)) {
            // Exactly one reminder UUID gets a targeted notification; zero or several fall back to
            // a general base-URI change.
            final String singleUuid = (resultData.reminders != null && resultData.reminders.size() == 1) ? (String) resultData.reminders.get(0) : null;
            if (spaceCategories != null && spaceCategories.size() > 0) {
                NetworkUtils.notifyChange(this.dataSource.resolver, ReminderProvider.spaceCategoryUri);
            }
            // Base-URI observers and notifyUpdateToSCS fire when there are pending items or
            // exactly one reminder. Example: two reminders and no pending items notify only the
            // category URI, and only if categories exist.
            if (hasPending || singleUuid != null) {
                if (singleUuid != null) {
                    NetworkUtils.notifyChangeWithUuid(this.dataSource.resolver, ReminderProvider.baseUri, singleUuid);
                }
                else {
                    NetworkUtils.notifyChange(this.dataSource.resolver, ReminderProvider.baseUri);
                }
                NetworkUtils.notifyUpdateToSCS(this.dataSource.context, resultData.reminders);
            }
        }
        // Runs for every successful result, including CLOUD and GEAR requests.
        NotificationUtils.cancelNotificationsByUuid(this.dataSource.context, this.syncedItems);
    }
}
