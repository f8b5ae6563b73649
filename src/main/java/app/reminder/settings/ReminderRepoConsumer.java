/*
 * Consumer that, given the settings presenter, asks the shared reminder repository to resolve the
 * space named by spaceKey. It hands the result to a SpaceCategoryCallback, which updates default
 * storage and notifies the presenter.
 */
package app.reminder.settings;

import com.samsung.android.app.reminder.model.repository.IReminderRepository;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import repository.ReminderRepository;

import java.util.function.Consumer;

public final class ReminderRepoConsumer implements Consumer {
    public final String spaceKey;

    public ReminderRepoConsumer(String spaceKey) {
        this.spaceKey = spaceKey;
    }

    @Override
    public final void accept(Object o) {
        // The argument must be a SyncSettingsPresenter; any other type throws ClassCastException.
        SyncSettingsPresenter presenter = (SyncSettingsPresenter)(SyncCallback)o;
        IReminderRepository reminderRepository = (IReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository();
        SpaceCategoryCallback callback = new SpaceCategoryCallback(presenter);
        ((ReminderRepository)reminderRepository).enqueueUuidTask(this.spaceKey, callback);
    }
}
