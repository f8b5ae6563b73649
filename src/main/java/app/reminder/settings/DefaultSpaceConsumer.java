package app.reminder.settings;

import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import java.util.function.Consumer;

import repository.ReminderRepository;

/**
 * Looks up the default storage space and hands it to the presenter's SpaceCategoryCallback, which
 * stores it as the default and updates the settings screen (or resets it when the space is gone).
 */
public final class DefaultSpaceConsumer implements Consumer<SyncSettingsPresenter> {
    private final String spaceId;

    public DefaultSpaceConsumer(String spaceId) {
        this.spaceId = spaceId;
    }

    @Override
    public void accept(SyncSettingsPresenter presenter) {
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).enqueueUuidTask(this.spaceId, new SpaceCategoryCallback(presenter));
    }
}
