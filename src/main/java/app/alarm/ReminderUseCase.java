package app.alarm;

import android.content.Context;

import app.executor.OperationContext;
import com.samsung.android.app.reminder.room.dao.AlarmDao;
import com.samsung.android.app.reminder.room.dao.CardDataDao;
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase;
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore;

/**
 * Holds the DAOs and the event manager for completing reminders (CompleteReminderTask); the
 * request (a QueryState) and the result handler are assigned after construction.
 */
public final class ReminderUseCase extends UseCase {
    public final EventManager eventManager;
    public final Context context;
    /** The alarm_event, location_event and occasion_event rows. */
    public final AlarmDao locationDao;
    /** The dates rows. */
    public final CardDataDao datesDao;
    public final ReminderDaoBase reminderDao;
    /** The sync dirty flags, cleared once the completion is written. */
    public final SyncDirtyFieldStore spaceDao;

    public ReminderUseCase(
            final EventManager eventManager,
            final OperationContext operationContext,
            final Context context,
            final AlarmDao locationDao,
            final CardDataDao datesDao,
            final ReminderDaoBase reminderDao,
            final SyncDirtyFieldStore spaceDao) {
        super(operationContext);
        this.eventManager = eventManager;
        this.context = context;
        this.locationDao = locationDao;
        this.datesDao = datesDao;
        this.reminderDao = reminderDao;
        this.spaceDao = spaceDao;
    }
}
