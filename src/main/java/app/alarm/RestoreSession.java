package app.alarm;

import android.content.Context;

import app.executor.OperationContext;
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.room.dao.AlarmDao;
import com.samsung.android.app.reminder.room.dao.CardDataDao;
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase;
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore;

import java.util.Collections;

/**
 * Holds the DAOs and the event manager for a restore, plus a state preset to the LOCAL category
 * only.
 */
public final class RestoreSession extends UseCase {
    public final Context context;
    public final ReminderDaoBase alarmDao;
    public final AlarmDao reminderDao;
    public final CardDataDao dateDao;
    public final SyncDirtyFieldStore placeDao;
    public final ReminderSyncState restoreState;

    public final EventManager alarmStore;

    /**
     * Constructor.
     *
     * @param operationContext operation context
     */
    public RestoreSession(
            final EventManager alarmStore,
            final OperationContext operationContext,
            final Context context,
            final AlarmDao reminderDao,
            final CardDataDao dateDao,
            final ReminderDaoBase alarmDao,
            final SyncDirtyFieldStore placeDao) {
        super(operationContext);
        this.context = context;
        this.alarmDao = alarmDao;
        this.reminderDao = reminderDao;
        this.dateDao = dateDao;
        this.placeDao = placeDao;

        ReminderSyncState state = new ReminderSyncState();

        // The account stays null until a runnable or error handler fills it.
        state.categories = Collections.singleton(RequestType.LOCAL);
        state.account = null;

        this.restoreState = state;
        this.alarmStore = alarmStore;
    }

    /**
     * Sets the status, clears the dismiss, snooze and notification times, then saves; the save
     * always follows the resets.
     */
    public final void updateAlarmStatus(Alarm alarm, int status) {
        alarm.setEventStatus(status);
        alarm.setDismissedTime(0L);
        alarm.setSnoozeTime(0L);
        alarm.setNotificationTime(0L);
        reminderDao.saveAlarm(alarm);
    }

}
