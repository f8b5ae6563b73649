/*
 * Deletes a space's category rows, announces the change, then gathers the group uuids tied to that
 * space. It hands those uuids and the callback to cleanShareSpace. Both database steps block the
 * running thread.
 */
package app.space.sync;

import androidx.room.util.DBUtil;

import app.model.RemoveRemindersCallback;
import reminder.data.ReminderProvider;
import app.reminder.util.NetworkUtils;
import com.samsung.android.app.reminder.room.dao.SelectGroupUuids;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDeleter;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import java.util.List;

public final class RemoveSpaceTask implements Runnable {
    public final GroupShareDataSource repository;
    public final String spaceId;
    public final RemoveRemindersCallback callback;

    public RemoveSpaceTask(GroupShareDataSource repository, String id, RemoveRemindersCallback removeRemindersCallback) {
        this.repository = repository;
        this.spaceId = id;
        this.callback = removeRemindersCallback;
    }

    @Override
    public void run() {
        GroupShareDataSource groupShareDataSource = this.repository;
        SpaceCategoryStore spaceCategoryStore = groupShareDataSource.remoteJobStore;
        // Write step: not read-only, run inside a transaction.
        DBUtil.performBlocking(spaceCategoryStore.database, false, true, new SpaceCategoryDeleter(this.spaceId));
        // Observers of the category URI are told before the share cleanup runs.
        NetworkUtils.notifyChange(groupShareDataSource.resolver, ReminderProvider.spaceCategoryUri);
        // Read-only query outside a transaction. Its result list goes straight to cleanShareSpace
        // together with the caller's callback.
        groupShareDataSource.cleanShareSpace((List) DBUtil.performBlocking(spaceCategoryStore.database, true, false, new SelectGroupUuids(this.spaceId)), this.callback);
    }
}
