/*
 * Routes a date-based alarm intent by its action. The notification-expired and date-expired
 * actions read a UUID list extra, and the snooze action reads a single UUID. Valid input goes to
 * dispatchReminders with event type 10, 9 or 5, followed by delayedRefresh. Invalid input records
 * a drop-box entry and logs an error. A missing or unknown action only logs.
 */
package app.reminder.alarm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.alarm.ReminderUtils3;
import app.log2.AppLogger;
import kotlin.jvm.functions.Function0;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class DateAlarmHandler extends AlarmReceiverBase {
    public DateAlarmHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent, Function0<Object> completion) {
        // Stays true for both list-based actions; only the snooze branch clears it before
        // delayedRefresh.
        boolean refreshRx = true;
        String action = intent.getAction();
        if (action != null) {
            // a hash match whose action string differs falls through to the unsupported log
            switch (action.hashCode()) {
                case 673180262: {
                    if (!action.equals("com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED")) break;
                    ArrayList<String> uuidList = intent.getStringArrayListExtra("alert_reminder_list");
                    // A missing extra is treated like an empty list, so both cases reach the same
                    // invalid-input exit without dispatching.
                    if (uuidList == null) {
                        uuidList = new ArrayList<String>();
                    }
                    if (uuidList.isEmpty()) {
                        ReminderUtils3.addDropBoxEntry(this.context, "AlarmReceiverdates uuid invalid");
                        AppLogger.logError("AlarmReceiver", "DateAlarmHandler - Reminder uuidList is invalid");
                        return;
                    }
                    // The completion function is passed on to dispatchReminders, and
                    // delayedRefresh is called as soon as dispatchReminders returns.
                    this.dispatchReminders(intent, uuidList, 0, 0, 10, completion);
                    this.delayedRefresh(refreshRx);
                    return;
                }
                case 854652513: {
                    if (!action.equals("com.samsung.android.app.reminder.action.EVENT_DATE_SNOOZE_ALARM_EXPIRED")) break;
                    String string = intent.getStringExtra("reminder_uuid");
                    // TextUtils.isEmpty is true for both null and an empty string, so past this
                    // point string is non-null and the check below always passes.
                    if (TextUtils.isEmpty(string)) {
                        ReminderUtils3.addDropBoxEntry(this.context, "AlarmReceiverdates snooze uuid invalid");
                        AppLogger.logError("AlarmReceiver", "DateAlarmHandler - Reminder uuidList is invalid");
                        return;
                    }
                    ArrayList uuidList = new ArrayList();
                    if (string != null) {
                        uuidList.add(string);
                    }
                    // Removes any notification already shown for the snoozed UUID before it is
                    // dispatched again with event type 5.
                    NotificationUtils.cancelNotificationsByUuid(this.context, new ArrayList<>((Collection) CollectionsKt.listOf(string)));
                    refreshRx = false;
                    this.dispatchReminders(intent, uuidList, 0, 0, 5, completion);
                    this.delayedRefresh(refreshRx);
                    return;
                }
                case 1209349716: {
                    if (!action.equals("com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED")) break;
                    ArrayList<String> uuidList = intent.getStringArrayListExtra("alert_reminder_list");
                    if (uuidList == null) {
                        uuidList = new ArrayList<String>();
                    }
                    if (uuidList.isEmpty()) {
                        ReminderUtils3.addDropBoxEntry(this.context, "AlarmReceiverdates uuid invalid");
                        AppLogger.logError("AlarmReceiver", "DateAlarmHandler - Reminder uuidList is invalid");
                        return;
                    }
                    this.dispatchReminders(intent, uuidList, 0, 0, 9, completion);
                    this.delayedRefresh(refreshRx);
                    return;
                }
            }
        }
        // Reached on a null action, an unrecognised hash, or a hash match whose action string
        // differs.
        AppLogger.logError("AlarmReceiver", "DateAlarmHandler - not support action");
    }
}
