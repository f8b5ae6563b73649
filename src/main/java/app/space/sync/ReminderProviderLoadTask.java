/*
 * Finds the next reminder by running NextReminderFinder as a blocking database call on the
 * reminder DAO's database. It then queues a NotifyReminderTask on the repository's executor with
 * the updater, that reminder and the failure callback.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import com.samsung.android.app.reminder.data.provider.ReminderCardFailureCallback;
import com.samsung.android.app.reminder.data.provider.ReminderCardUpdater;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.room.dao.NextReminderFinder;
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl;

public final class ReminderProviderLoadTask implements Runnable {
    public final ReminderLocalDataSource dataSource;
    public final ReminderCardUpdater provider;
    public final ReminderCardFailureCallback callback;

    public ReminderProviderLoadTask(ReminderLocalDataSource reminderLocalDataSource, ReminderCardUpdater provider, ReminderCardFailureCallback cradCardFailCallback) {
        this.dataSource = reminderLocalDataSource;
        this.provider = provider;
        this.callback = cradCardFailCallback;
    }

    @Override
    public final void run() {
        ReminderLocalDataSource reminderLocalDataSource = this.dataSource;
        ReminderRepository reminderRepository = reminderLocalDataSource.operationFactory;
        // The cast requires the data source's DAO to be ReminderDaoImpl, because getDb comes from
        // that class; any other implementation throws ClassCastException.
        ReminderDaoImpl reminderDao = (ReminderDaoImpl) reminderLocalDataSource.reminderDao;
        Reminder nextReminder = DBUtil.performBlocking(reminderDao.getDb(), false, true, new NextReminderFinder(reminderDao));
        reminderRepository.executor.executor.execute(new NotifyReminderTask(this.provider, nextReminder, this.callback));
    }
}
