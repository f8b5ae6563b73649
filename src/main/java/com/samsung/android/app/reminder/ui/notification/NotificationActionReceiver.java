package com.samsung.android.app.reminder.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import app.reminder.base.core.main.data.repository.CompletedListPresenter;
import app.reminder.base.core.main.data.repository.CompletionSource;
import app.reminder.base.core.main.platform.analytics.EventLogger;
import app.reminder.base.core.main.platform.system.NotificationHelper;
import app.reminder.base.core.main.platform.system.ReceiverHelper;
import app.reminder.base.core.main.ui.AnalyticsIds;
import app.reminder.base.core.main.ui.PluralIds;
import app.reminder.base.core.main.ui.common.toast.ToastHelper;
import app.reminder.base.core.main.ui.injection.AppPresenters;
import logging.Logger;

import com.samsung.android.app.reminder.ui.detail.detail.DetailActivity;
import com.samsung.android.app.reminder.ui.notification.alert.AlertActivity;

import java.util.Arrays;

/**
 * Handles notification action buttons by type: 1 complete, 2 snooze, 4 dismiss, 6 open detail; any
 * other type does only the cleanup at the end.
 */
public final class NotificationActionReceiver extends BroadcastReceiver {
    /**
     * If the alert screen is showing, the stop goes to it; otherwise it goes to the ringtone
     * service.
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
        ReceiverHelper.sendBroadcast(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger.warning("NotificationActionReceiver", "[onReceive] intent is null");
            return;
        }
        // A missing type reads as 0 and matches no action.
        int keyType = intent.getIntExtra("type", 0);
        Logger.debug("NotificationActionReceiver", "[onReceive] action: " + intent.getAction() + " / keyType: " + keyType);
        CompletedListPresenter presenter = AppPresenters.INSTANCE.getCompletedListPresenter();
        String uuid = intent.getStringExtra("uuid");
        if (keyType != 1) {
            String str = null;
            if (keyType != 2) {
                if (keyType != 4) {
                    if (keyType == 6) {
                        Logger.debug("NotificationActionReceiver", "showDetail");
                        Intent intent2 = new Intent(context, DetailActivity.class);
                        // Detail is started from a receiver context, so the flags include starting
                        // a new task.
                        intent2.setFlags(268468224);
                        intent2.putExtra("uuid", uuid);
                        intent2.putExtra("clicked_notification_content", true);
                        if (context != null) {
                            context.startActivity(intent2);
                        }
                    }
                } else {
                    Logger.debug("NotificationActionReceiver", "dismiss");
                    presenter.dismiss(uuid);
                    NotificationHelper.recordAction(context, uuid, "action_dismiss");
                }
            } else {
                Logger.debug("NotificationActionReceiver", "snooze");
                EventLogger.logEvent(context, AnalyticsIds.screen_popup_alert, AnalyticsIds.event_popup_alert_snooze);
                presenter.snooze(uuid);
                Resources resources;
                if (context != null && (resources = context.getResources()) != null) {
                    // The snooze length in the message is fixed at 15 minutes for both the plural
                    // choice and the value.
                    str = resources.getQuantityString(PluralIds.snoozed_for_mins, 15, Integer.valueOf(15));
                }
                // Fallback text is used when there is no context or resources.
                if (str == null) {
                    str = "Snoozed for " + 15 + " mins.";
                }
                // Formatting with no arguments leaves the text unchanged.
                String format = String.format(str, Arrays.copyOf(new Object[0], 0));
                ToastHelper.showToast(context, format);
                NotificationHelper.recordAction(context, uuid, "action_snooze");
            }
        } else {
            Logger.debug("NotificationActionReceiver", "complete");
            EventLogger.logEvent(context, AnalyticsIds.screen_popup_alert, AnalyticsIds.event_popup_alert_complete);
            presenter.complete(uuid, CompletionSource.LOCAL);
            // Completion records the same action name as dismiss.
            NotificationHelper.recordAction(context, uuid, "action_dismiss");
        }
        // Every listed notification id is cancelled whatever the type, including an unknown one.
        int[] ids = intent.getIntArrayExtra("ids");
        if (ids != null) {
            int length = ids.length;
            int i = 0;
            while (i < length) {
                NotificationHelper.cancel(context, ids[i]);
                i++;
            }
        }
        // A stop is always sent, even when uuid is null.
        sendStopAction(context, uuid);
    }
}
