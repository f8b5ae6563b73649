package app.reminder.dispatch2;

import cleanup.NotificationRepository;
import app.category.cleanup.ReminderRepositoryBinder;
import app.category.cleanup.ReminderRepositoryGuard;
import app.category.cleanup.ReminderRepositoryProvider;
import app.category.cleanup.ReminderRepositoryWrapper;
import cleanup.ReminderSyncer;
import cleanup.SettingsRepository;
import app.category.cleanup.ShareGroupDeleteUseCase;
import cleanup.WidgetRepository;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.ui.list.category.setting.b0_2;
import com.samsung.android.app.reminder.ui.list.category.setting.add.S_2;
import com.samsung.android.app.reminder.ui.list.group.GroupInvitationModel;

import contexts.SetUtils;
import modules.ContextModule;

/**
 * Builds one of two setting objects, chosen by switching_id. Every dependency is fetched from the
 * ReminderComponent each time get() runs.
 */
public final class SettingObjectProvider implements dagger.internal.Provider<Object> {
    public final int switching_id;

    public final ReminderComponent module;

    public SettingObjectProvider(ReminderComponent module, int i) {
        this.module = module;
        this.switching_id = i;
    }

    @Override
    public final Object get() {
        ReminderComponent reminderComponent = this.module;
        ContextModule contextModule = reminderComponent.applicationContextModule;
        int i = this.switching_id;
        switch (i) {
            case 0:
                // Id 0 builds S_2 from the app context and ten repository and syncer dependencies,
                // given in constructor order.
                return new S_2(contextModule.context, (ReminderRepositoryProvider) reminderComponent.provideReminderRepositoryProvider.get(), (ReminderRepositoryBinder) reminderComponent.provideReminderRepositoryBinderProvider.get(), (ReminderRepositoryGuard) reminderComponent.provideListRepositoryGuardProvider.get(), (ReminderSyncer) reminderComponent.provideSyncerProvider.get(), (ReminderRepositoryWrapper) reminderComponent.provideHistoryRepositoryWrapperProvider.get(), (ShareGroupDeleteUseCase) reminderComponent.provideShareRepositoryProvider.get(), (SettingsRepository) reminderComponent.provideSettingsRepositoryProvider.get(), (NotificationRepository) reminderComponent.provideNotificationRepositoryProvider.get(), (WidgetRepository) reminderComponent.provideWidgetRepositoryProvider.get());
            case 1:
                // Id 1 builds b0_2 from a set containing the context, the listener and the group
                // model.
                return new b0_2(SetUtils.of(contextModule.context), (ListenerMarker) reminderComponent.provideListenerProvider.get(), (GroupInvitationModel) reminderComponent.provideGroupListModelProvider.get());
            default:
                // Any other id is a wiring error and fails at once.
                throw new AssertionError(i);
        }
    }
}
