package app.alarm;

import android.content.Context;

import app.executor.OperationContext;
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao;

/**
 * Use case bundling the context and the two DAOs a restore needs, alongside the operation context.
 */
public final class ReminderRestoreTask extends UseCase {
    public final Context context;
    public final ReminderDaoBase alarmDao;
    public final SpaceCategoryDao reminderDao;

    /**
     * Constructor.
     *
     * @param operationContext operation context
     */
    public ReminderRestoreTask(
            final Context context,
            final OperationContext operationContext,
            final ReminderDaoBase alarmDao,
            final SpaceCategoryDao reminderDao) {
        super(operationContext);
        this.context = context;
        this.alarmDao = alarmDao;
        this.reminderDao = reminderDao;
    }

}
