package com.samsung.android.app.reminder.ui.notification

import android.app.Activity
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.Display
import app.reminder.notify.DisplayLaunchAction
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.ui.share.ShareActivity
import logging.Logger

/**
 * Trampoline the notification content taps open (NotificationUtils.createNotificationClickIntent,
 * ParkingReminderNotification): an activity may start the next screen where a receiver no longer
 * may. It ends the running alert, opens the reminder (on the main display, also when the tap came
 * from the cover screen) or the parking save flow, clears the tapped notifications and finishes
 * without showing anything.
 */
class NotificationDropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        Logger.logInfo(TAG, "onCreate action is ${intent?.action}")
        when (intent?.action) {
            ACTION_NOTIFICATION_CLICK -> onNotificationClicked(intent)
            ACTION_SAVE_WITH_PHOTO -> onSaveParkingClicked(intent)
        }
        finish()
    }

    /** Same checks and order as ReminderNotificationReceiver's click handling. */
    private fun onNotificationClicked(intent: Intent) {
        val type = intent.getIntExtra("type", 0)
        val ids = intent.getIntArrayExtra("ids")
        val uuid = intent.getStringExtra("uuid")
        if (type == 0 || ids == null || ids.isEmpty() || uuid == null) {
            Logger.logError(TAG, "onNotificationClicked - type, ids or uuid is missing, do nothing")
            return
        }
        // The running alert stops and the local alert for this uuid is dismissed before the
        // reminder opens.
        sendBroadcast(Intent("com.samsung.android.app.reminder.action.FINISH_ALARM_ALERT"))
        val escape = Intent("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE")
        escape.putExtra("uuid", uuid)
        AlarmUtils.sendLocalBroadcast(this, escape)
        // Type 6 is the content tap: the reminder opens in the add view in edit mode.
        if (type == 6) {
            val addView = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
            addView.setPackage(packageName)
            addView.putExtra("add_view_type", 1)
            addView.putExtra("uuid", uuid)
            addView.putExtra("clicked_notification_content", true)
            addView.putExtra(
                "clicked_custom_notification_content",
                intent.getBooleanExtra("clicked_custom_notification_content", false)
            )
            addView.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val launchIntent = ActivityLauncher.toPopOverIntent(this, addView)
            val mainDisplay = getSystemService(DisplayManager::class.java)?.getDisplay(Display.DEFAULT_DISPLAY)
            if (mainDisplay != null) {
                DisplayLaunchAction(this, launchIntent).invoke(mainDisplay)
            } else {
                startActivity(launchIntent)
            }
        }
        for (id in ids) {
            // -1 entries are placeholders.
            if (id != -1) {
                NotificationUtils.cancelNotificationsByIds(this, id)
            }
        }
    }

    /**
     * The unsaved parking notification (id 14) carries the parked location's bundle; tapping it
     * saves a parking reminder at that place through the share screen's location flow.
     */
    private fun onSaveParkingClicked(intent: Intent) {
        val locationBundle = intent.extras ?: Bundle()
        NotificationUtils.cancelNotificationsByIds(this, 14)
        val save = Intent(this, ShareActivity::class.java)
        save.action = "com.samsung.android.app.reminder.action.addLocationReminder"
        save.putExtra("com.samsung.android.app.reminder.action.addLocationReminder", true)
        save.putExtra("createParking", true)
        save.putExtra("locationBundle", locationBundle)
        locationBundle.getString("bundle_key_address")?.let { save.putExtra(Intent.EXTRA_TEXT, it) }
        save.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(save)
    }

    companion object {
        private const val TAG = "NotificationDropActivity"
        private const val ACTION_NOTIFICATION_CLICK = "com.samsung.android.app.reminder.action.ACTION_NOTIFICATION_CLICK_EVENT"
        private const val ACTION_SAVE_WITH_PHOTO = "com.samsung.android.app.reminder.action.ACTION_NOTIFICATION_CLICK_SAVE_WITH_PHOTO"
    }
}
