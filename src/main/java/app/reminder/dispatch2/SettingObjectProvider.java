/*
 * Builds one of two category view models on demand, chosen by an id fixed at construction. Each
 * get() constructs a new instance, taking the app context from the component's AppModule and every
 * other argument from the component's providers. If a provider yields another type, the cast on
 * its result fails with ClassCastException.
 */
package app.reminder.dispatch2;

import usecase.LeaveShareGroupUseCase;
import app.category.cleanup.ReminderRepositoryBinder;
import app.category.cleanup.ReminderRepositoryGuard;
import app.category.cleanup.ReminderRepositoryProvider;
import app.category.cleanup.ReminderRepositoryWrapper;
import usecase.UpdateCategoryPinUseCase;
import usecase.DeleteShareGroupUseCase;
import app.category.cleanup.ShareGroupDeleteUseCase;
import usecase.UpdateShareGroupUseCase;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryViewModel;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel;
import com.samsung.android.app.reminder.ui.list.group.IGroupInvitationModel;

import contexts.SetUtils;
import app.reminder.context.AppModule;

public final class SettingObjectProvider implements dagger.internal.Provider<Object> {
    /**
     * Fixed at construction and read again on every get(); only 0 and 1 are valid.
     */
    public final int switching_id;

    public final ReminderComponent module;

    public SettingObjectProvider(ReminderComponent module, int i) {
        this.module = module;
        this.switching_id = i;
    }

    @Override
    public final Object get() {
        ReminderComponent reminderComponent = this.module;
        // The AppModule is fetched before the switch, so even an invalid id calls getAppModule
        // before failing.
        AppModule contextModule = reminderComponent.getAppModule();
        int i = this.switching_id;
        switch (i) {
            case 0:
                // Id 0 builds the add-category view model from the app context and nine use cases,
                // given in constructor order.
                return new AddCategoryViewModel(contextModule.context, (ReminderRepositoryProvider) reminderComponent.getReminderRepositoryProvider().get(), (ReminderRepositoryBinder) reminderComponent.getListRepositoryProvider().get(), (ReminderRepositoryGuard) reminderComponent.getGroupRepositoryProvider().get(), (UpdateCategoryPinUseCase) reminderComponent.getReminderSyncProvider().get(), (ReminderRepositoryWrapper) reminderComponent.getHistoryRepositoryProvider().get(), (ShareGroupDeleteUseCase) reminderComponent.getShareRepositoryProvider().get(), (DeleteShareGroupUseCase) reminderComponent.getSettingsRepositoryProvider().get(), (LeaveShareGroupUseCase) reminderComponent.getNotificationProvider().get(), (UpdateShareGroupUseCase) reminderComponent.getWidgetProvider().get());
            case 1:
                // Id 1 builds the category view model from the application, the repository and the
                // group invitation model.
                return new CategoryViewModel(SetUtils.of(contextModule.context), (ListenerMarker) reminderComponent.getReminderRepository().get(), (IGroupInvitationModel) reminderComponent.getGroupListProvider().get());
            default:
                // Any other id fails at once with an AssertionError whose message is the id, so id
                // 2 gives "2".
                throw new AssertionError(i);
        }
    }
}
