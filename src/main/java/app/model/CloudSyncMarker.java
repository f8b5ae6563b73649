/*
 * Marks one reminder as synced to the cloud when used as a consumer. It copies in the account and
 * modified time it was built with, then raises the shared flag so the caller can tell that a
 * reminder was found.
 */
package app.model;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * 리마인더 동기화 완료 표시
 */
public final class CloudSyncMarker implements Consumer {
    public final String cloudAccount;
    public final long modifiedTime;
    public final AtomicBoolean done;

    public CloudSyncMarker(String cloudAccount, long modifiedTime, AtomicBoolean done) {
        this.cloudAccount = cloudAccount;
        this.modifiedTime = modifiedTime;
        this.done = done;
    }

    @Override
    public final void accept(Object o) {
        Reminder reminder = (Reminder) o;
        reminder.setCloudSynced(1);
        reminder.setDirtyForCloud(0);
        reminder.setCloudSyncedAccount(this.cloudAccount);
        reminder.setModifiedTime(this.modifiedTime);
        // The flag is raised only after every field above has been written.
        this.done.set(true);
    }
}
