/*
 * Acts on a reminder notification's buttons on the IntentService worker thread. An intent needs a
 * nonzero type, a non-empty ids array and a uuid, or it only logs. A valid intent first stops any
 * ringing alert, then dispatches on type: 1 completes and syncs the reminder, 2 snoozes it, 3
 * dismisses it and closes system dialogs, 4 dismisses it without fetching the reminder. Each of
 * these updates the repository, logs analytics and tells the wearable. Every type except snooze
 * then cancels the listed notifications and drops the midnight alarm if none of the app's
 * notifications remain.
 */
package com.samsung.android.app.reminder.ui.notification;

import app.reminder.notify.ReminderActionCallback;

import app.reminder.dispatch2.LogHelper;

import app.analytics.SamsungAnalyticsHelper;

import app.log2.Logger2;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.service.notification.StatusBarNotification;

import repository.ReminderRepository;

import app.calendar.notify.DateNotifyUtils;

import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.ui.common.utils.ShowToastRunnable;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import imageutil.MidnightAlarmScheduler;

public class ReminderNotificationService
        extends IntentService {
    public static final int DEFAULT_VALUE = 0;

    public ReminderNotificationService() {
        super("ReminderNotificationService");
    }

    @Override
    public final void onHandleIntent(Intent paramIntent) {
        // Passed as the callback's time for complete and dismiss, which have no snooze time.
        Long noSnoozeTime = 0L;
        Logger2.logDebug("ReminderNotificationService", "onHandleIntent");
        if (paramIntent != null) {
            // Doubles as the callback type 0 for custom heads-up snoozes, while it is still 0, and
            // as the counter of the cancel loop.
            int index = 0;
            int type = paramIntent.getIntExtra("type", 0);
            // A missing extra reads as 0, so 0 means no type was sent.
            if (type == 0) {
                Logger2.logError("ReminderNotificationService", "onHandleIntent - type is null, do nothing");
                return;
            }
            int[] ids = paramIntent.getIntArrayExtra("ids");
            if (ids == null || ids.length <= 0) {
                Logger2.logError("ReminderNotificationService", "onHandleIntent - id is null, do nothing");
                return;
            }
            String uuid = paramIntent.getStringExtra("uuid");
            if (uuid == null) {
                Logger2.logError("ReminderNotificationService", "onHandleIntent - uuid is null, do nothing");
                return;
            }
            // The alert-finish broadcast and the local escape for this uuid are sent before
            // dispatch, so they go out for every intent that passes the checks above.
            sendBroadcast(new Intent("com.samsung.android.app.reminder.action.FINISH_ALARM_ALERT"));
            Intent escapeIntent = new Intent();
            escapeIntent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE");
            escapeIntent.putExtra("uuid", uuid);
            AlarmUtils.sendLocalBroadcast(getApplicationContext(), escapeIntent);
            int groupType = paramIntent.getIntExtra("group_type", 0);
            ListenerMarker reminderRepository = RepositoryHolder.INSTANCE.getReminderRepository();
            LogHelper.logWithValues("onHandleIntent - type: ", " / groupType: ", "ReminderNotificationService", type, groupType);
            if (type != 1) {
                if (type == 2) {
                    boolean fromCustomHun = paramIntent.getBooleanExtra("from_custom_hun", false);
                    SamsungAnalyticsHelper.logEvent(getApplicationContext(), 2131953246, 2131952192);
                    // The default is 900000 ms, or 15 minutes; at time T the alarm moves to T +
                    // 900000.
                    long snoozeDuration = paramIntent.getLongExtra("snooze_time", 900000L);
                    long snoozeTime = System.currentTimeMillis() + snoozeDuration;
                    ReminderRepository repository = (ReminderRepository) reminderRepository;
                    repository.updateAlarmWithBaseTime(snoozeTime, uuid);
                    Context applicationContext = getApplicationContext();
                    String snoozeMessage = DateNotifyUtils.formatTimeOffset(getApplicationContext(), snoozeDuration);
                    if (applicationContext != null) {
                        // The toast is posted to the main looper, because this method runs on the
                        // service's worker thread.
                        new Handler(applicationContext.getMainLooper()).post(new ShowToastRunnable(applicationContext, snoozeMessage));
                    } else {
                        Logger2.logError("ToastUtils", "context is null while showSnoozeMessageFromBackground");
                    }
                    // A snooze from the custom heads-up passes type 0 to the callback instead of
                    // 2.
                    int callbackType = !fromCustomHun ? type : index;
                    Long snoozeTimeValue = snoozeTime;
                    repository.getReminder(uuid, new ReminderActionCallback(this, callbackType, snoozeTimeValue), null);
                    NotificationUtils.sendServiceActionToWearable(this, uuid, "action_snooze", false, ids, snoozeTime);
                    // The snooze path returns here, so it skips the notification cancel loop and
                    // the midnight alarm check.
                    return;
                }
                // A type other than 1 to 4 does nothing in this dispatch but still reaches the
                // cancel loop below.
                if (type != 3) {
                    if (type == 4) {
                        SamsungAnalyticsHelper.logEvent(getApplicationContext(), 2131953246, 2131952193);
                        ((ReminderRepository) reminderRepository).updateAlarmRepo(uuid);
                        NotificationUtils.sendServiceActionToWearable(this, uuid, "action_dismiss", true, ids, 0L);
                    }
                } else {
                    SamsungAnalyticsHelper.logEvent(getApplicationContext(), 2131953246, 2131952190);
                    // Asks the system to close transient dialogs such as the notification panel.
                    sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                    ReminderActionCallback callback = new ReminderActionCallback(this, type, noSnoozeTime);
                    ReminderRepository repository = (ReminderRepository) reminderRepository;
                    repository.getReminder(uuid, callback, null);
                    repository.updateAlarmRepo(uuid);
                    NotificationUtils.sendServiceActionToWearable(this, uuid, "action_dismiss", false, ids, 0L);
                }
            } else {
                SamsungAnalyticsHelper.logEvent(getApplicationContext(), 2131953246, 2131952191);
                ReminderActionCallback callback = new ReminderActionCallback(this, type, noSnoozeTime);
                ReminderRepository repository = (ReminderRepository) reminderRepository;
                repository.getReminder(uuid, callback, null);
                repository.syncReminder(uuid,
                        groupType == 1 ? DataCallback.RequestType.LOCAL_GROUP_SHARE : DataCallback.RequestType.LOCAL);
                NotificationUtils.sendServiceActionToWearable(this, uuid, "action_complete", true, ids, 0L);
            }
            int length = ids.length;
            for (; index < length; index++) {
                int notificationId = ids[index];
                // Entries of -1 are skipped and never passed to the cancel call.
                if (notificationId != -1) {
                    NotificationUtils.cancelNotificationsByIds(this, notificationId);
                }
            }
            // getActiveNotifications lists only this app's notifications, so other apps'
            // notifications do not count here.
            StatusBarNotification[] activeNotifications = ((NotificationManager) getApplicationContext()
                    .getSystemService("notification")).getActiveNotifications();
            // With no notifications left showing, the midnight refresh alarm is cancelled.
            if (activeNotifications == null || activeNotifications.length == 0) {
                MidnightAlarmScheduler.cancelMidnightAlarm(getApplicationContext(),
                        "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED_FOR_NOTIFICATION");
                return;
            }
        }
    }

}
