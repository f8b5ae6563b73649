/*
 * Guards the saving of a location reminder with checks in a fixed order: location permission,
 * notification permission, location service, then the stored count. The first check that fails
 * records a SaveErrorReason in the bundle and then either still saves or reports failure to the
 * callback. Only when all checks pass does control reach the abstract handle, which subclasses
 * implement with the same bundle and callback.
 */
package app.reminder.location;

import saver.ReminderSaver;

import repositories.RepositoryProvider;

import app.scroll.LogMessageBuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log3.WelnetixUtils;

import repository.ReminderRepository;

import app.space.sync.ReminderLocalDataSource;

import app.util6.SystemUtils;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.PermissionUtil;

import callbacks.ReminderCallback;

import output.OutputUtils;

public abstract class LocationHandler extends ReminderSaver {
    /**
     * Reached only from onSave, after every check has passed.
     */
    public abstract void handle(Context context, Bundle reminderBundle, ReminderCallback callback);

    @Override // handler.ReminderSaver
    public final void onSave(Context context, Bundle reminderBundle, ReminderCallback welnetixCallback) {
        boolean hasNotificationPermission = PermissionUtil.hasNotificationPermission(context);
        boolean hasLocationPermission = PermissionUtil.hasLocationPermission(context);
        boolean isConfirmEdit = reminderBundle.getBoolean("EditConfirm");
        boolean requestPermission = reminderBundle.getBoolean("RequestPermission");
        // Location permission is checked first, so when both permissions are missing this branch
        // handles the request with reason -2 and the notification branch never runs.
        if (!hasLocationPermission) {
            WelnetixUtils.logError(LogMessageBuilder.build("[CREATE/EDIT REMINDER HANDLER] Location permission not granted ", hasNotificationPermission, ", ", !isConfirmEdit, ", ").append(requestPermission).toString());
            reminderBundle.putInt("SaveErrorReason", -2);
            // With requestPermission set, the bundle is forwarded to an activity and the caller
            // gets a failure. Without it, the reminder is still saved and carries reason -2 in the
            // bundle.
            if (requestPermission) {
                Intent intent = new Intent("com.samsung.android.app.reminder.action.addLocationReminder");
                intent.setPackage("com.samsung.android.app.reminder");
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                WelnetixUtils.putReminderExtras(intent, reminderBundle);
                ActivityLauncher.startActivityFromSubScreen(context, intent);
                welnetixCallback.onResult(OutputUtils.buildFailureResult(OutputUtils.getSaveErrorReason(reminderBundle)));
                return;
            }
            saveReminder(context, reminderBundle, null, welnetixCallback);
            return;
        }
        if (!hasNotificationPermission) {
            WelnetixUtils.logError("[CREATE/EDIT REMINDER HANDLER] Notification permission not granted " + (!isConfirmEdit) + ", " + requestPermission);
            reminderBundle.putInt("SaveErrorReason", -11);
            // The permission activity opens only when this is not a confirmed edit and
            // requestPermission is set; the failure result is sent in every case.
            if (!isConfirmEdit && requestPermission) {
                Intent intent2 = new Intent("com.samsung.android.app.reminder.action.requestPermissionAndAddLocationReminder");
                intent2.setPackage("com.samsung.android.app.reminder");
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                WelnetixUtils.putReminderExtras(intent2, reminderBundle);
                context.startActivity(intent2);
            }
            welnetixCallback.onResult(OutputUtils.buildFailureResult(OutputUtils.getSaveErrorReason(reminderBundle)));
            return;
        }
        if (!SystemUtils.isLocationEnabled(context)) {
            WelnetixUtils.logError("[CREATE/EDIT REMINDER HANDLER] Location Service is not available");
            reminderBundle.putInt("SaveErrorReason", -3);
            // A disabled location service does not block the save; it only leaves reason -3 in the
            // bundle for saveReminder.
            saveReminder(context, reminderBundle, null, welnetixCallback);
            return;
        }
        // At a count of 100 or more the save is refused with reason -13, and handle is never
        // called.
        if (((ReminderLocalDataSource) ((ReminderRepository) RepositoryProvider.getReminderRepository(context)).dataSource).getFavoriteCount() >= 100L) {
            WelnetixUtils.logError("[CREATE/EDIT REMINDER HANDLER] Place reminders reach to the maximum");
            reminderBundle.putInt("SaveErrorReason", -13);
            welnetixCallback.onResult(OutputUtils.buildFailureResult(OutputUtils.getSaveErrorReason(reminderBundle)));
            return;
        }
        handle(context, reminderBundle, welnetixCallback);
    }
}
