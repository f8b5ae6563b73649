package app.alarm;

import app.executor.OperationContext;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao;

/**
 * Use case that only carries a category DAO for the operation context it runs in.
 */
public final class ReminderDaoTask extends UseCase {
    public final SpaceCategoryDao reminderDao;

    /**
     * Constructor.
     *
     * @param operationContext operation context
     */
    public ReminderDaoTask(
            final OperationContext operationContext,
            final SpaceCategoryDao reminderDao) {
        super(operationContext);
        this.reminderDao = reminderDao;
    }

}
