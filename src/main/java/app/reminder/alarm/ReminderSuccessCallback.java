/*
 * Success path of a reminder lookup started by a broadcast receiver. It does nothing further for a
 * foreign user. Otherwise it writes the returned list into the original intent's
 * alert_reminder_list extra, builds a new intent with the same action and extras, and starts a
 * second repository lookup whose outcome goes to AlarmReceiverCallback or
 * UpdateAlarmFailureCallback. Every branch finishes the PendingResult before returning.
 */
package app.reminder.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.ReminderUtils3;
import app.device.DeviceFeature;
import app.log2.AppLogger;

import com.samsung.android.app.reminder.model.repository.ListSuccessCallback;
import repository.ReminderRepository;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import java.util.ArrayList;
import java.util.List;

public final class ReminderSuccessCallback implements ListSuccessCallback {
    public final AlarmReceiverBase handler;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final Intent intent;

    public ReminderSuccessCallback(AlarmReceiverBase reminderBase, BroadcastReceiver.PendingResult pendingResult, Intent intent) {
        this.handler = reminderBase;
        this.pendingResult = pendingResult;
        this.intent = intent;
    }

    @Override
    public final void onSuccess(List reminders) {
        AlarmReceiverBase handler = this.handler;
        Context context = handler.context;
        ReminderUtils3.addDropBoxEntry(context, "AlarmReceiveruABUL onSuccess");
        // When isForeignUser returns true, no lookup is started and the broadcast is simply
        // finished.
        boolean isMultiUser = DeviceFeature.isForeignUser();
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        if (isMultiUser) {
            ReminderUtils3.addDropBoxEntry(context, "AlarmReceivermulti user mode");
            AppLogger.logInfo("AlarmReceiver", "Ignore notification from another user: multi user mode");
            pendingResult.finish();
            return;
        }
        if (reminders != null && !(reminders.isEmpty())) {
            AppLogger.logInfo("AlarmReceiver", "start alarmNotificationService");
            Intent alarmIntent = new Intent();
            // The raw list is copied into an ArrayList<String> without any check on element types,
            // so it must already hold UUID strings.
            ArrayList<String> uuidList = new ArrayList<>(reminders);
            Intent intent = this.intent;
            // This writes into the intent held by the callback, so the caller's intent object also
            // gains the extra before it is copied.
            intent.putStringArrayListExtra("alert_reminder_list", uuidList);
            alarmIntent.setAction(intent.getAction());
            // putExtras(Intent) copies all of the extras, including the list just written, so the
            // new intent carries the same data under the original action.
            alarmIntent.putExtras(intent);
            AppLogger.logInfo("AlarmReceiver", "notifyReminderList");
            ArrayList<String> notificationUuidList = alarmIntent.getStringArrayListExtra("alert_reminder_list");
            if (notificationUuidList != null) {
                AppLogger.logInfo("AlarmReceiver", "getAlarmByUuidList " + notificationUuidList);
                ReminderUtils3.addDropBoxEntry(context, "AlarmReceivergetAlarmByUuidList");
                ReminderRepository repo = (ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository();
                // Both callbacks share this list and the rebuilt intent; on failure,
                // UpdateAlarmFailureCallback passes them to handler.cancelAlarm.
                repo.getRemindersByUuids(notificationUuidList, new AlarmReceiverCallback(handler, notificationUuidList, alarmIntent), new UpdateAlarmFailureCallback(handler, notificationUuidList, alarmIntent), true, true);
            }
            // Finished right after the second lookup is started; neither callback of that lookup
            // receives the PendingResult.
            pendingResult.finish();
            return;
        }

        // A null or empty result means there is nothing to notify, so the method only logs and
        // finishes.
        ReminderUtils3.addDropBoxEntry(context, "AlarmReceivernNUL null or zero");
        AppLogger.logError("AlarmReceiver", "updateAlarmByUuidList - Doesn't need to notification");
        pendingResult.finish();
    }
}
