/*
 * Failure path of the second reminder lookup started by ReminderSuccessCallback. It logs the
 * failure and cancels the alarms for the UUIDs that were to be notified.
 */
package app.reminder.alarm;

import android.content.Intent;

import app.log2.AppLogger;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import java.util.ArrayList;

public final class UpdateAlarmFailureCallback implements ActionCallback {
    public final AlarmReceiverBase handler;
    public final ArrayList uuids;
    public final Intent intent;

    public UpdateAlarmFailureCallback(AlarmReceiverBase alarmReceiverBase, ArrayList list, Intent intent) {
        this.handler  = alarmReceiverBase;
        this.uuids = list;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        AppLogger.logError("AlarmReceiver", "getReminders - updateAlarm - getReminder onFailed() needNotificationUuidList");
        // Holds no PendingResult, since ReminderSuccessCallback has already finished it.
        // cancelAlarm receives the rebuilt intent and the shared UUID list.
        this.handler.cancelAlarm(this.intent, this.uuids);
    }
}
