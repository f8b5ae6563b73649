/*
 * Keeps a Context, an EventManager and four DAOs, all fixed at construction, and passes the
 * OperationContext up to become the UseCase scheduler.
 */
package app.alarm;

import android.content.Context;

import com.samsung.android.app.reminder.room.dao.AlarmDao;
import com.samsung.android.app.reminder.room.dao.ReminderDao3;
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase;
import com.samsung.android.app.reminder.room.dao.SyncDao;

import app.executor.OperationContext;

public final class ReminderRepository extends UseCase {
    /**
     * Holds the ReminderDao3 argument.
     */
    public final ReminderDao3 attachmentDao;
    public final Context context;
    /**
     * Holds the ReminderDaoBase argument.
     */
    public final ReminderDaoBase reminderDao;
    /**
     * Holds the AlarmDao argument.
     */
    public final AlarmDao locationDao;
    public final EventManager owner;
    /**
     * Holds the SyncDao argument.
     */
    public final SyncDao spaceDao;

    public ReminderRepository(EventManager eventManager, OperationContext operationContext, Context context, AlarmDao alarmDao, ReminderDao3 reminderDao3, ReminderDaoBase reminderDaoBase, SyncDao syncDao) {
        super(operationContext);
        this.context = context;
        this.reminderDao = reminderDaoBase;
        this.locationDao = alarmDao;
        this.attachmentDao = reminderDao3;
        this.spaceDao = syncDao;
        this.owner = eventManager;
    }
}
