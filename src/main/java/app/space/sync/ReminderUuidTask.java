/*
 * Fetches reminders in two steps. It builds a selection from sort type, order, space type and
 * excluded ids and queries only the matching uuids. It then loads full rows for those uuids and
 * dispatches them with both callbacks through the operation factory. Both queries run on the
 * calling thread.
 */
package app.space.sync;

import com.samsung.android.app.calendar.commonlocationpicker.DelegatingReminderCallback;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.room.dao.ReminderQueryHelper;

import java.util.List;

public final class ReminderUuidTask implements Runnable {
    public final ActionCallback actionCallback;
    public final DelegatingReminderCallback reminderCallback;
    public final ReminderLocalDataSource source;
    public final int spaceType;
    public final boolean descending;
    public final int sortType;
    public final List excludedIds;

    public ReminderUuidTask(ReminderLocalDataSource localDataSource, int i, int i2, boolean z, List list, DelegatingReminderCallback delegatingReminderCallback, ActionCallback actionCallback) {
        this.source = localDataSource;
        this.spaceType = i;
        this.sortType = i2;
        this.descending = z;
        this.excludedIds = list;
        this.reminderCallback = delegatingReminderCallback;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void run() {
        ReminderLocalDataSource localDataSource = this.source;
        // The constructor takes spaceType before sortType, but buildSelection takes sortType
        // first; swapping them changes the query without any error.
        ReminderQueryHelper.Selection buildSelection = ReminderQueryHelper.buildSelection(this.sortType, this.descending, this.spaceType, this.excludedIds, true);
        // Only the uuid column is selected; the callers (the widgets' completed lists) get the
        // reminders of those ids.
        List uuids = localDataSource.spaceDao.queryUuids("SELECT uuid FROM reminder ", buildSelection, true);
        localDataSource.operationFactory.dispatch(this.reminderCallback, this.actionCallback, localDataSource.reminderDao.getRowsByUuids(uuids), false);
    }
}
