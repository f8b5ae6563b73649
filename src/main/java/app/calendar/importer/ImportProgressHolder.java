package app.calendar.importer;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

/**
 * ImportProgressUpdater를 보관하는 클래스입니다.
 */
public final class ImportProgressHolder implements ReminderCallback {
    /**
     * Holds one updater so it can be passed around as a single object.
     */
    public final ImportProgressUpdater updater;

    public ImportProgressHolder(ImportProgressUpdater updater) {
        this.updater = updater;
    }

    /**
     * A saved reminder counts as one success; its row id is passed on (only -1 means failure).
     */
    @Override
    public void onReminder(Reminder cloneReminder) {
        updater.updateProgress(cloneReminder.getId());
    }
}
