/*
 * Bundles a sync request: whether it is forced, the repository that runs it, and the callback for
 * its list result. All three fields are set once in the constructor.
 */
package app.model;

import repository.ReminderRepository;

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;

/**
 * 동기화 요청 컨테이너
 */
public final class SyncRequest {
    public final boolean forced;
    public final ReminderRepository syncer;
    public final ListSuccessCallback holder;

    public SyncRequest(boolean forced, ReminderRepository reminderRepository, ListSuccessCallback requestHolder) {
        this.forced = forced;
        this.syncer = reminderRepository;
        this.holder = requestHolder;
    }
}
