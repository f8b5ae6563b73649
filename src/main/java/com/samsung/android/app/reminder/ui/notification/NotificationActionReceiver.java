/*
 * Handles action buttons on reminder notifications. onReceive reads an int "type" and a "uuid": 1
 * completes the reminder, 2 snoozes it for fifteen minutes with a toast, 4 dismisses it and 6
 * opens its detail view. Complete, dismiss and snooze also report the action to the wearable. For
 * any non-null intent, it then cancels each notification id in the "ids" extra and calls
 * sendStopAction with the uuid.
 */
package com.samsung.android.app.reminder.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import repository.ReminderRepository;
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils;
import app.analytics.SamsungAnalyticsHelper;
import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import app.log2.ToastUtils;
import logging.Logger;

import com.samsung.android.app.reminder.ui.notification.alert.AlertActivity;

import java.util.Arrays;

public final class NotificationActionReceiver extends BroadcastReceiver {
    /**
     * If the alert screen is running, the stop goes to it as a swipe-stop broadcast, which
     * AlertActivity matches against its own uuid. Otherwise it goes to the ringtone service's stop
     * action. The uuid is null when the extra is missing.
     */
    public final void sendStopAction(Context context, String uuid) {
        boolean isRunning = AlertActivity.isRunning();
        Intent intent = new Intent();
        Logger.verbose("NotificationActionReceiver", "is running? : " + isRunning);
        if (isRunning) {
            intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_SWIPE_ALERT_STOP");
        } else {
            intent.setAction("com.samsung.android.app.reminder.alarm.ACTION_LOCAL_STOP_RINGTONE_SERVICE");
        }
        intent.putExtra("uuid", uuid);
        intent.putExtra("uuid", uuid);
        AlarmUtils.sendLocalBroadcast(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.warning("NotificationActionReceiver", "[onReceive] intent is null");
            return;
        }
        // A missing type reads as 0, which matches no branch, so only the id cancellation and the
        // stop action run.
        int keyType = intent.getIntExtra("type", 0);
        Logger.debug("NotificationActionReceiver", "[onReceive] action: " + intent.getAction() + " / keyType: " + keyType);
        ReminderRepository presenter = (ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository();
        String uuid = intent.getStringExtra("uuid");
        if (keyType != 1) {
            String str = null;
            if (keyType != 2) {
                if (keyType != 4) {
                    if (keyType == 6) {
                        Logger.debug("NotificationActionReceiver", "showDetail");
                        // New-task and clear-task flags are set because this starts an activity
                        // from a receiver context; with a null context nothing is started.
                        Intent intent2 = new Intent("com.samsung.android.app.reminder.action.ReminderAddView").setPackage("com.samsung.android.app.reminder").putExtra("add_view_type", 1);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent2.putExtra("uuid", uuid);
                        intent2.putExtra("clicked_notification_content", true);
                        if (context != null) {
                            context.startActivity(intent2);
                        }
                    }
                } else {
                    Logger.debug("NotificationActionReceiver", "dismiss");
                    presenter.updateAlarmRepo(uuid);
                    NotificationUtils.sendActionToWearable(context, uuid, "action_dismiss", false, 0, 0L);
                }
            } else {
                Logger.debug("NotificationActionReceiver", "snooze");
                SamsungAnalyticsHelper.logEvent(context, R.string.screen_popup_alert, R.string.event_popup_alert_snooze);
                // The new base time is now plus 15 × 60000 ms = 900000 ms, fifteen minutes. The
                // wearable time below comes from a second currentTimeMillis call, so it can be a
                // few milliseconds later.
                presenter.updateAlarmWithBaseTime(System.currentTimeMillis() + 15 * 60000L, uuid);
                Resources resources;
                if (context != null && (resources = context.getResources()) != null) {
                    // The plural form is chosen for quantity 15 with 15 as its argument. The
                    // English fallback is used when there is no context or no resources.
                    str = resources.getQuantityString(R.plurals.snoozed_for_mins, 15, Integer.valueOf(15));
                }
                if (str == null) {
                    str = "Snoozed for " + 15 + " mins.";
                }
                String format = String.format(str, Arrays.copyOf(new Object[0], 0));
                ToastUtils.showToast(context, format);
                NotificationUtils.sendActionToWearable(context, uuid, "action_snooze", false, 0, System.currentTimeMillis() + 15 * 60000L);
            }
        } else {
            Logger.debug("NotificationActionReceiver", "complete");
            SamsungAnalyticsHelper.logEvent(context, R.string.screen_popup_alert, R.string.event_popup_alert_complete);
            // Completion happens in the callback once the reminder is loaded, and a null reminder
            // is skipped. The wearable dismiss on the next line is sent without waiting for it.
            presenter.getReminder(uuid, reminder -> { if (reminder != null) ReminderRepositoryUtils.INSTANCE.completeReminder(presenter, reminder); }, null);
            NotificationUtils.sendActionToWearable(context, uuid, "action_dismiss", false, 0, 0L);
        }
        // Cancellation runs after every type, including unknown ones.
        int[] ids = intent.getIntArrayExtra("ids");
        if (ids != null) {
            int length = ids.length;
            int i = 0;
            while (i < length) {
                NotificationUtils.cancelNotificationsByIds(context, ids[i]);
                i++;
            }
        }
        sendStopAction(context, uuid);
    }
}
