package repositories;

import android.content.Context;

import app.reminder.dispatch2.ReminderComponent;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.model.repository.ObserverMarker;
import com.samsung.android.app.reminder.model.repository.SyncMarker;
import com.samsung.android.app.reminder.model.repository.TaskMarker;

import entrypoint.RepositoryEntryPoint;
import locator.EntryPointLocator;

/**
 * Hands out the repositories of the application component to code that is not injected. Each
 * repository is created once by the component and the same instance is returned on every call.
 */
public final class RepositoryProvider {
    private RepositoryProvider() {
    }

    private static ReminderComponent component(Context context) {
        return (ReminderComponent) EntryPointLocator.get(context, RepositoryEntryPoint.class);
    }

    public static ListenerMarker getReminderRepository(Context context) {
        return (ListenerMarker) component(context).getReminderRepository().get();
    }

    /**
     * The search history repository, built over the local search source.
     */
    public static SyncMarker getSearchRepository(Context context) {
        return (SyncMarker) component(context).getSearchRemoteDataSource().get();
    }

    /**
     * The repository the synchronizers read and write through.
     */
    public static TaskMarker getSyncRepository(Context context) {
        return (TaskMarker) component(context).getAlarmDataSource().get();
    }

    public static ObserverMarker getPresetRepository(Context context) {
        return (ObserverMarker) component(context).getConditionPresetRepository().get();
    }

    // The other names callers use for the same four repositories.

    public static ListenerMarker provideReminderRepository(Context context) {
        return getReminderRepository(context);
    }

    public static ListenerMarker getListenerMarker(Context context) {
        return getReminderRepository(context);
    }

    public static ListenerMarker provideListenerMarker(Context context) {
        return getReminderRepository(context);
    }

    public static TaskMarker provideSyncRepository(Context context) {
        return getSyncRepository(context);
    }

    public static TaskMarker getTaskMarker(Context context) {
        return getSyncRepository(context);
    }

    public static SyncMarker provideSearchRepository(Context context) {
        return getSearchRepository(context);
    }

    public static SyncMarker getSearchHistoryRepository(Context context) {
        return getSearchRepository(context);
    }

    public static SyncMarker getSyncMarker(Context context) {
        return getSearchRepository(context);
    }

    public static ObserverMarker getConditionPresetRepository(Context context) {
        return getPresetRepository(context);
    }
}
