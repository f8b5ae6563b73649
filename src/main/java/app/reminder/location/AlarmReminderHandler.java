/*
 * Saves a reminder when notification permission is held. Otherwise it records error reason -11 in
 * the bundle, may open the reminder activity so the user can act, and reports a failure through
 * the callback.
 */
package app.reminder.location;

import android.content.Context;
import android.os.Bundle;

import app.log3.WelnetixUtils;

import com.samsung.android.app.reminder.base.utils.PermissionUtil;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;

import saver.ReminderSaver;

import callbacks.ReminderCallback;

import output.OutputUtils;

public final class AlarmReminderHandler extends ReminderSaver {
    @Override // handler.ReminderSaver
    public final void onSave(Context context, Bundle reminderBundle, ReminderCallback welnetixCallback) {
        if (PermissionUtil.hasNotificationPermission(context)) {
            saveReminder(context, reminderBundle, null, welnetixCallback);
            return;
        }
        boolean isConfirmEdit = reminderBundle.getBoolean("EditConfirm");
        boolean requestPermission = reminderBundle.getBoolean("RequestPermission");
        WelnetixUtils.logError("[CREATE/EDIT REMINDER HANDLER] Permission not granted " + (!isConfirmEdit) + ", " + requestPermission);
        // This is written before the failure result is built, because getSaveErrorReason reads it
        // back from the same bundle.
        reminderBundle.putInt("SaveErrorReason", -11);
        if (!isConfirmEdit && requestPermission) {
            long reminderTime = getReminderTime(context, reminderBundle, false);
            AlarmTime alarmTime = null;
            // A reminder time of 0 leaves alarmTime null, and the activity is then launched
            // without one.
            if (reminderTime != 0) {
                alarmTime = buildReminder(context, new Reminder(), reminderBundle, reminderTime);
            }
            WelnetixUtils.launchReminderActivity(context, reminderBundle, alarmTime);
        }
        welnetixCallback.onResult(OutputUtils.buildFailureResult(OutputUtils.getSaveErrorReason(reminderBundle)));
    }
}
