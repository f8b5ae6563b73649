/*
 * Reacts to the outcome of a repository operation on one reminder. On failure it only calls
 * onComplete. On success it hands the reminder to the result's callback and refreshes widgets for
 * local requests. For requests other than CLOUD or GEAR it notifies content observers and calls
 * notifyUpdateToSCS. It always sets IS_DATA_CLEARED.
 */
package app.space.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

import app.alarm.RepositoryResult;
import app.alarm.ReminderResult;
import app.alarm.ResultHandler;
import app.reminder.util.NetworkUtils;
import widget.WidgetUpdater;
import reminder.data.ReminderProvider;

import java.util.Collections;

public final class ReminderDeleteCallback implements ResultHandler {
    public final DataCallback.RequestType requestType;
    public final ActionCallback callback;
    public final ReminderRepository dataSource;

    public ReminderDeleteCallback(final ReminderRepository dataSource, final DataCallback.RequestType requestType, final ActionCallback callback) {
        this.dataSource = dataSource;
        this.requestType = requestType;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final RepositoryResult repositoryResult) {
        final ReminderResult reminderResult = (ReminderResult)repositoryResult;
        final ActionCallback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public final void onSuccess(final RepositoryResult repositoryResult) {
        final ReminderResult reminderResult = (ReminderResult)repositoryResult;
        final ReminderRepository dataSource = this.dataSource;
        final ContentResolver resolver = dataSource.resolver;
        final Context context = dataSource.context;
        final Reminder reminder = reminderResult.reminder;
        final ReminderCallback repository = reminderResult.repository;
        // Widgets are refreshed only when a result callback exists and the result's request type
        // is LOCAL or LOCAL_GROUP_SHARE.
        if (repository != null) {
            repository.onReminder(reminder);
            final DataCallback.RequestType requestType = reminderResult.requestType;
            if (requestType == DataCallback.RequestType.LOCAL || requestType == DataCallback.RequestType.LOCAL_GROUP_SHARE) {
                WidgetUpdater.updateAllWidgets(context);
            }
        }
        final DataCallback.RequestType requestType2 = reminderResult.requestType;
        // CLOUD and GEAR results skip both the observer notification and notifyUpdateToSCS; every
        // other type sends both. A null reminder throws here on getUuid.
        if (requestType2 != DataCallback.RequestType.CLOUD && requestType2 != DataCallback.RequestType.GEAR) {
            // A dirty result notifies the space category URI and a clean one the base URI. Both
            // carry the reminder UUID and this callback's own request type, not the result's.
            if (reminderResult.dirty) {
                NetworkUtils.notifyChangeWithUuidAndType(resolver, ReminderProvider.spaceCategoryUri, reminder.getUuid(), this.requestType);
            } else {
                NetworkUtils.notifyChangeWithUuidAndType(resolver, ReminderProvider.baseUri, reminder.getUuid(), this.requestType);
            }
            NetworkUtils.notifyUpdateToSCS(context, Collections.singletonList(reminder.getUuid()));
        }
        // Set on every success, in the same preferences file LocalDataCleanupTask reads, so a
        // later cleanup run finds it true and skips its widget refresh.
        final SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        edit.putBoolean("IS_DATA_CLEARED", true);
        edit.apply();
    }
}
