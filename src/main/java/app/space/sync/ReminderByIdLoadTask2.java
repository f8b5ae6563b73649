/*
 * Performs the lookup on whatever thread runs this task, reading the reminder DAO through the data
 * source. It does no delivery itself. Instead it queues a NotifyReminderTask on the repository's
 * executor, carrying the provider, the reminder found and the callback. The DAO result is passed
 * along unchanged, so whatever the DAO returns for an unknown uuid reaches that task.
 */
package app.space.sync;

import app.model.LoggingReminderCallback;
import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

/**
 * Looks up a reminder by cloud uuid and posts it to the main thread.
 */
public final class ReminderByIdLoadTask2 implements Runnable {
    public final ReminderLocalDataSource dataSource;
    public final LoggingReminderCallback provider;
    public final ActionCallback callback;
    public final String uuid;

    public ReminderByIdLoadTask2(ReminderLocalDataSource reminderLocalDataSource, LoggingReminderCallback loggingReminderCallback, ActionCallback itemCallback, String str) {
        this.dataSource = reminderLocalDataSource;
        this.provider = loggingReminderCallback;
        this.callback = itemCallback;
        this.uuid = str;
    }

    @Override
    public final void run() {
        ReminderLocalDataSource reminderLocalDataSource = this.dataSource;
        ReminderRepository reminderRepository = reminderLocalDataSource.operationFactory;
        Reminder reminder = reminderLocalDataSource.reminderDao.getReminderByCloudUuid(this.uuid);
        reminderRepository.executor.executor.execute(new NotifyReminderTask(this.provider, reminder, this.callback));
    }
}
