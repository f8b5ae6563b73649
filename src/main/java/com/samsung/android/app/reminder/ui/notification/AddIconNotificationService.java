/*
 * Runs the add-icon notification's button actions on the IntentService worker thread. The type
 * extra picks one of three actions: 1 requests the launcher icon, 2 opens the home screen's app
 * search for this app, and 3 opens the main list. Every notification id in ids is then cancelled.
 * Requests without a type or without ids are dropped before any action runs.
 */
package com.samsung.android.app.reminder.ui.notification;

import analytics.EventLogger;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import launcher.LauncherHelper;

import logging.Logger;

import notifications.LauncherMode;
import notifications.NotificationChannelHelper;

import tasks.IndexedTask;
import semcompat.SemCompat;

public class AddIconNotificationService extends IntentService {
    private static final String TAG = "AddIconNotificationService";

    public AddIconNotificationService() {
        super("AddIconNotificationService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int intExtra = intent.getIntExtra("type", 0);
        // type 0 is the default for a missing extra, so it means no action was requested; values
        // other than 1, 2 or 3 skip every action but still cancel the notifications.
        if (intExtra == 0) {
            Logger.error(TAG, "type is null, do nothing");
            return;
        }
        int[] intArrayExtra = intent.getIntArrayExtra("ids");
        // Without at least one id there is no notification to cancel, so nothing runs.
        if (intArrayExtra == null || intArrayExtra.length <= 0) {
            Logger.error(TAG, "onHandleIntent - id is null, do nothing");
            return;
        }
        boolean booleanExtra = intent.getBooleanExtra("from_edge", false);
        boolean isHomeOnly = LauncherMode.isHomeOnly(this);
        if (intExtra == 1) {
            Logger.debug(TAG, "onHandleIntent - call add icon");
            LauncherHelper.requestAddIcon(this, true);
            // Only requests that come from edge post the follow-up task, and it goes to the main
            // looper because onHandleIntent runs on a background thread.
            if (booleanExtra) {
                new Handler(Looper.getMainLooper()).post(new IndexedTask(11, this));
            }
        } else if (intExtra == 2) {
            EventLogger.logEvent(getApplicationContext(), R.string.screen_notification_add_icon, isHomeOnly ? R.string.event_add_icon_button_locate_app_on_home : R.string.event_add_icon_button_locate_app_on_apps, null, null);
            // Closing system dialogs collapses the notification shade so the home screen is
            // visible.
            sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            Logger.debug(TAG, "onHandleIntent - clicked locate button");
            // When app search is not supported no activity is started, but the notifications are
            // still cancelled below.
            if (LauncherHelper.supportsAppSearch(this)) {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.MAIN");
                intent2.addCategory("android.intent.category.HOME");
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which an activity start from a service
                // context needs.
                intent2.addFlags(268435456);
                intent2.putExtra("AppSearch", "com.samsung.android.app.reminder/com.samsung.android.app.reminder.ui.LaunchMainActivity");
                // The user extra carries an id derived from this process's own user id.
                intent2.putExtra("android.intent.extra.USER", SemCompat.semGetUserId(SemCompat.semGetMyUserId()));
                startActivity(intent2);
            }
        } else if (intExtra == 3) {
            EventLogger.logDescription(isHomeOnly ? R.string.event_add_icon_description_icon_added_to_home : R.string.event_add_icon_description_icon_added_to_apps, getApplicationContext());
            Intent intent3 = new Intent();
            intent3.setAction("android.intent.action.MAIN");
            intent3.addCategory("android.intent.category.LAUNCHER");
            // 335544320 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TOP, so an existing
            // main list instance is brought forward and the activities above it are cleared.
            intent3.addFlags(335544320);
            intent3.setClass(getApplicationContext(), MainListActivity.class);
            startActivity(intent3);
        }
        // Cancellation runs after whichever action ran, once for each id given.
        for (int id : intArrayExtra) {
            NotificationChannelHelper.cancelNotification(this, id);
        }
    }
}
