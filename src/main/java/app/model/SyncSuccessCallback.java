/*
 * After an operation on one reminder succeeds, drops that uuid from the shared cache and marks
 * every cache dirty so the next read reloads. It then asks the repository to start a sync with the
 * request type, account and refresh flag captured at construction.
 */
package app.model;

import repository.ReminderRepository;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class SyncSuccessCallback implements SuccessCallback {
    public final String uuid;
    public final ReminderRepository syncer;
    public final DataCallback.RequestType requestType;
    public final String account;
    public final boolean refresh;

    public SyncSuccessCallback(String uuid, ReminderRepository syncer, DataCallback.RequestType requestType, String account, boolean refresh) {
        this.uuid = uuid;
        this.syncer = syncer;
        this.requestType = requestType;
        this.account = account;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess() {
        ReminderCacheManager cache = CacheHolder.cacheManager;
        cache.removeCache(kotlin.collections.CollectionsKt.listOf(this.uuid));
        // This also stamps key 3, so cache refreshes stamped before this point are rejected as
        // old.
        cache.setAllDirty();
        syncer.requestStartSync(this.requestType, this.account, this.refresh);
    }
}
