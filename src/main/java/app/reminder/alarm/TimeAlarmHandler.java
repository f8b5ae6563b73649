/*
 * Turns a time-based alarm intent into a UUID list and an event type, then calls dispatchReminders
 * and delayedRefresh. The time-expired and pre-time actions read the list extra; every other
 * action reads a single UUID. Among those, only the snooze action changes the event type and
 * cancels existing notifications. A missing single UUID asks ReminderProvider to re-register time
 * alarms instead of dispatching.
 */
package app.reminder.alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.alarm.ReminderUtils3;
import app.log2.AppLogger;
import kotlin.jvm.functions.Function0;
import reminder.data.ReminderProvider;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class TimeAlarmHandler extends AlarmReceiverBase {
    public TimeAlarmHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent, Function0<Object> completion) {
        boolean refreshRx;
        ArrayList<String> uuidList;
        int eventType;
        // Decides the branch below; inside it, the action is compared again to pick the event
        // type.
        boolean isTimeAlarm = "com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED".equals(intent.getAction());

        if (isTimeAlarm || "com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED".equals(intent.getAction())) {
            uuidList = intent.getStringArrayListExtra("alert_reminder_list");
            if (uuidList == null) {
                uuidList = new ArrayList<>();
            }
            if (uuidList.isEmpty()) {
                ReminderUtils3.addDropBoxEntry(context, "AlarmReceiveruuid invalid");
                AppLogger.logError("AlarmReceiver", "TimeAlarmHandler - Reminder uuidList is invalid");
                return;
            }
            // Defaults suit the pre-time action. For example, EVENT_PRE_TIME_ALARM_EXPIRED yields
            // type 11 with no refresh, and EVENT_TIME_ALARM_EXPIRED yields type 1 with refreshRx
            // true.
            refreshRx = false;
            eventType = 11;
            if ("com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED".equals(intent.getAction())) {
                refreshRx = true;
                eventType = 1;
            }
        } else {
            // Every action other than the two list-based ones lands here, including unknown
            // actions, and dispatches with type 0 unless it is the snooze action.
            eventType = 0;
            String uuid = intent.getStringExtra("reminder_uuid");
            uuidList = new ArrayList<>();
            if (uuid != null) {
                uuidList.add(uuid);
            }
            // TextUtils.isEmpty covers both null and an empty string, so a null UUID never reaches
            // dispatchReminders.
            if (TextUtils.isEmpty(uuid)) {
                ReminderUtils3.addDropBoxEntry(context, "AlarmReceiveruuid invalid");

                // ask the provider to re-register time alarms
                Bundle alarmBundle = new Bundle();
                // Requests time alarms only, with geofence alarms off, a latency value of 100 and
                // the reactive-only flag set.
                alarmBundle.putInt("register_alarm_key_latency", 100);
                alarmBundle.putBoolean("register_alarm_key_set_time_alarm", true);
                alarmBundle.putBoolean("register_alarm_key_set_geo_fence_alarm", false);
                alarmBundle.putBoolean("register_alarm_key_reactive_only", true);
                context.getContentResolver().call(ReminderProvider.commandUri, "register_alarm", null, alarmBundle);
                AppLogger.logError("AlarmReceiver", "TimeAlarmHandler - Reminder uuid is invalid");
                return;
            }
            // Single-UUID alarms never request the refresh, whatever their action.
            refreshRx = false;
            if ("com.samsung.android.app.reminder.action.EVENT_SNOOZE_ALARM_EXPIRED".equals(intent.getAction())) {
                eventType = 5;
                NotificationUtils.cancelNotificationsByUuid(context, new ArrayList<>((Collection) CollectionsKt.listOf(uuid)));
            }
        }
        // Every path that gets past validation ends here with one dispatch and one delayedRefresh
        // call.
        dispatchReminders(intent, uuidList, 0, 0, eventType, completion);
        delayedRefresh(refreshRx);
    }
}
