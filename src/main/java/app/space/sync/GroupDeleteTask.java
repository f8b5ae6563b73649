package app.space.sync;

import androidx.room.util.DBUtil;

import app.model.RemoveRemindersCallback;
import reminder.data.ReminderProvider;
import app.reminder.util.NetworkUtils;
import com.samsung.android.app.reminder.room.dao.DeleteSpaceCategoryByGroup;
import com.samsung.android.app.reminder.room.dao.GroupReminderUuidQuery;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import java.util.List;

/**
 * Runnable that removes one group's share data: the uuids of its group reminders are read, its
 * space category rows deleted, then the share data of those reminders is cleaned (as
 * RemoveSpaceTask does for one space).
 */
public final class GroupDeleteTask implements Runnable {
    public final GroupShareDataSource repository;
    public final String groupId;
    public final RemoveRemindersCallback callback;

    public GroupDeleteTask(GroupShareDataSource repository, String groupId, RemoveRemindersCallback removeRemindersCallback) {
        this.repository = repository;
        this.groupId = groupId;
        this.callback = removeRemindersCallback;
    }

    @Override
    public void run() {
        GroupShareDataSource groupShareDataSource = this.repository;
        SpaceCategoryStore spaceCategoryStore = groupShareDataSource.remoteJobStore;
        // The uuids are read first: the delete removes the categories the group's reminders hang on.
        List uuids = (List) DBUtil.performBlocking(spaceCategoryStore.database, true, false, new GroupReminderUuidQuery(this.groupId));
        DBUtil.performBlocking(spaceCategoryStore.database, false, true, new DeleteSpaceCategoryByGroup(this.groupId));
        NetworkUtils.notifyChange(groupShareDataSource.resolver, ReminderProvider.spaceCategoryUri);
        groupShareDataSource.cleanShareSpace(uuids, this.callback);
    }
}
