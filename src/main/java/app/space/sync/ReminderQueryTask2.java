/*
 * Loads reminders for a list from the reminder DAO, using an integer type and a list of items. It
 * then hands them, with the wrapper and the action callback, to the operation factory's dispatch.
 * The query runs on the calling thread, and no executor is used here.
 */
package app.space.sync;

import app.model.ReminderCallbackWrapper;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase;

import java.util.List;

public final class ReminderQueryTask2 implements Runnable {
    public final ActionCallback callback;
    public final ReminderLocalDataSource source;
    public final List items;
    public final ReminderCallbackWrapper target;
    /**
     * Passed unchanged as the first argument of loadRemindersForList.
     */
    public final int type;

    public ReminderQueryTask2(ReminderLocalDataSource localDataSource, int i, List list, ReminderCallbackWrapper reminderCallbackWrapper, ActionCallback actionCallback) {
        this.source = localDataSource;
        this.type = i;
        this.items = list;
        this.target = reminderCallbackWrapper;
        this.callback = actionCallback;
    }

    @Override
    public final void run() {
        ReminderLocalDataSource localDataSource = this.source;
        ReminderDaoBase reminderDao = localDataSource.reminderDao;
        List remindersForList = reminderDao.loadRemindersForList(this.type, this.items);
        localDataSource.operationFactory.dispatch(this.target, this.callback, remindersForList, false);
    }
}
