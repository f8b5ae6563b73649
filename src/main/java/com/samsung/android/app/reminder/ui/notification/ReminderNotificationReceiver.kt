/*
 * Handles broadcasts for the parking notification and for notification clicks. Showing posts
 * notification 14 with the address found for the coordinates in the extras, expiry cancels that
 * notification, dismissal cancels the pending expiry alarm, and configure clears both and opens
 * the app's channel settings. After any of these five actions, control continues into a shared
 * step. If the intent carries a type, notification ids and a uuid, that step finishes the running
 * alarm alert, may open the add view and cancels the listed notifications. Unknown or empty
 * actions return without doing anything further.
 */
package com.samsung.android.app.reminder.ui.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.app.calendar.commonlocationpicker.location.model.ModelFactory
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.libcalendar.common.location.Coordinates
import app.reminder.dispatch2.LogHelper
import logging.Logger
import app.reminder.notify.ParkingReminderNotification
import app.util4.AlarmUtils as WakeLockUtils

class ReminderNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        WakeLockUtils.acquirePartialWakeLock(context, "ReminderNotificationReceiver")
        val action = intent.action
        if (TextUtils.isEmpty(action)) {
            return
        }
        Logger.logInfo(TAG, "onReceive action is $action")
        // The show branch posts notification id 14, the same fixed id that the expired and
        // configure branches cancel.
        if ("com.samsung.android.app.reminder.action.ACTION_SHOW_PARKING_NOTIFICATION_EVENT" == action) {
            if (!NotificationUtils.isNotificationChannelEnabled(context)) {
                NotificationUtils.createNotificationChannels(context)
            }
            val parkingReminderNotification = ParkingReminderNotification(context)
            parkingReminderNotification.contentText = ""
            parkingReminderNotification.notificationId = 14
            parkingReminderNotification.title = context.resources.getString(R.string.parking_reminder_toast)
            // The intent's own extras are reused: the resolved address is written back into them
            // under bundle_key_address, and they become the notification's extras. With no extras
            // an empty Bundle is used, so the notification's extras are never null.
            var bundle = intent.extras
            if (bundle != null) {
                // Bundle.getDouble yields 0.0 for a missing key, so absent coordinates are
                // searched as latitude 0.0, longitude 0.0.
                val latitude = bundle.getDouble("bundle_key_latitude")
                val longitude = bundle.getDouble("bundle_key_longitude")
                val coordinates = Coordinates(latitude, longitude)
                val addressModel = ModelFactory.provideAddressModel(context)
                addressModel.init("")
                // The search is awaited with blockingGet, and any error becomes an empty string,
                // so a failed lookup leaves the content text empty instead of throwing.
                val address = addressModel.search(coordinates).onErrorReturnItem("").blockingGet() as String
                parkingReminderNotification.contentText = address
                bundle.putString("bundle_key_address", parkingReminderNotification.contentText)
            } else {
                bundle = Bundle()
            }
            parkingReminderNotification.extras = bundle
            parkingReminderNotification.buildNotification()
            parkingReminderNotification.show()
        } else {
            if ("com.samsung.android.app.reminder.action.EVENT_PARKING_NOTIFICATION_EXPIRED" == action) {
                // Cancels only the fixed id 14 posted by the show branch.
                NotificationUtils.cancelNotificationsByIds(context, 14)
            } else if ("com.samsung.android.app.reminder.action.ACTION_PARKING_NOTIFICATION_DISMISS" == action) {
                // Rebuilds the EXPIRED broadcast aimed at this receiver under request code 90001
                // and hands its PendingIntent to AlarmManager.cancel, so that an expiry alarm set
                // with that broadcast is dropped.
                val alarmManager = context.getSystemService("alarm") as AlarmManager
                val expiryIntent = Intent()
                expiryIntent.component = ComponentName(
                    context, ReminderNotificationReceiver::class.java!!.getName()
                )
                expiryIntent.action = "com.samsung.android.app.reminder.action.EVENT_PARKING_NOTIFICATION_EXPIRED"
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    90001,
                    expiryIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
                alarmManager.cancel(pendingIntent)
            } else {
                if ("com.samsung.android.app.reminder.action.ACTION_PARKING_CLICK_NOTIFICATION_CONFIGURE" == action) {
                    // Closing system dialogs collapses the notification shade before the settings
                    // screen opens. The parking notification and its expiry alarm are then cleared
                    // the same way as in the expired and dismiss branches.
                    context.sendBroadcast(Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
                    NotificationUtils.cancelNotificationsByIds(context, 14)
                    val alarmManager2 = context.getSystemService("alarm") as AlarmManager
                    val expiryIntent = Intent()
                    expiryIntent.component = ComponentName(
                        context, ReminderNotificationReceiver::class.java.name
                    )
                    expiryIntent.action = "com.samsung.android.app.reminder.action.EVENT_PARKING_NOTIFICATION_EXPIRED"
                    val pendingIntent2 = PendingIntent.getBroadcast(
                        context,
                        90001,
                        expiryIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                    )
                    alarmManager2.cancel(pendingIntent2)
                    // Opens this app's notification channel list. The fragment args key naming the
                    // parking channel is passed both as a top-level extra and inside the
                    // show_fragment_args bundle.
                    val channelSettingsIntent = Intent("android.settings.APP_CHANNELLIST_SETTINGS")
                    channelSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    channelSettingsIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
                    val fragmentArgs = Bundle()
                    channelSettingsIntent.putExtra(":settings:fragment_args_key", "REMINDER_CHANNEL_ID_PARKING_SPOT")
                    fragmentArgs.putString(":settings:fragment_args_key", "REMINDER_CHANNEL_ID_PARKING_SPOT")
                    channelSettingsIntent.putExtra(":settings:show_fragment_args", fragmentArgs)
                    context.startActivity(channelSettingsIntent)
                } else if ("com.samsung.android.app.reminder.action.ACTION_NOTIFICATION_CLICK_EVENT" != action) {
                    return
                }
            }
        }
        // Every handled action reaches this point, including show, expired and dismiss. Work
        // continues only if the intent has a non-zero type, a non-empty ids array and a uuid; a
        // missing int extra reads as 0.
        val type = intent.getIntExtra("type", 0)
        if (type == 0) {
            Logger.logError(TAG, "onReceive - type is null, do nothing")
            return
        }
        val ids = intent.getIntArrayExtra("ids")
        if (ids == null || ids.size <= 0) {
            Logger.logError(TAG, "onReceive - id is null, do nothing")
            return
        }
        val uuid = intent.getStringExtra("uuid")
        if (uuid == null) {
            Logger.logError(TAG, "onReceive - uuid is null, do nothing")
            return
        }
        // Stops any running alert through a global broadcast, then tells the local alert screen
        // for this uuid to close.
        context.sendBroadcast(Intent("com.samsung.android.app.reminder.action.FINISH_ALARM_ALERT"))
        val escapeIntent = Intent()
        escapeIntent.action = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE"
        escapeIntent.putExtra("uuid", uuid)
        AlarmUtils.sendLocalBroadcast(context, escapeIntent)
        LogHelper.logWithValues("onReceive - type: ", " / groupType: ", TAG, type, intent.getIntExtra("group_type", 0))
        // Only type 6 opens the add view in pop-over form for this uuid, passing along whether
        // custom notification content was clicked.
        if (type == 6) {
            val addViewIntent = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
            addViewIntent.setPackage("com.samsung.android.app.reminder")
            addViewIntent.putExtra("add_view_type", 1)
            addViewIntent.putExtra("uuid", uuid)
            addViewIntent.putExtra("clicked_notification_content", true)
            addViewIntent.putExtra(
                "clicked_custom_notification_content",
                intent.getBooleanExtra("clicked_custom_notification_content", false)
            )
            addViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(ActivityLauncher.toPopOverIntent(context, addViewIntent))
        }
        // Entries of -1 are skipped, so for ids [14, -1, 20] notifications 14 and 20 are
        // cancelled.
        for (id in ids) {
            if (id != -1) {
                NotificationUtils.cancelNotificationsByIds(context, id)
            }
        }
    }

    companion object {
        private val TAG: String = "ReminderNotificationReceiver"
    }
}
