/*
 * Runs as a foreground service that rings a reminder alert and shows either a full-screen activity
 * or a popup service for it. onStartCommand registers the alert and wearable receivers once, turns
 * on palm motion, keeps the intent's extras, builds a Reminder from them and calls startAlarm.
 * startAlarm either replaces an alert already on screen, by stopping it and posting a delayed task
 * with the new notification, or calls displayAlarmPopup; in both cases the new notification
 * becomes the foreground one. The extras, alertController and ringtoneAlarm fields carry state
 * between these calls, and onDestroy undoes the registrations and the alert controller.
 */
package com.samsung.android.app.reminder.ui.alarm.receiver

import app.alert.AlertController
import alertbackground.DelayedTask
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.DropBoxManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.alarm4.AlarmActionReceiver as AlertReceiver
import app.alarm4.WearableGestureReceiver as WearableReceiver
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.AlarmUtils as LocalBroadcastUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.RingtoneAlarmActivity
import com.samsung.android.app.reminder.ui.alarm.popupview.AlarmPopupService
import com.samsung.android.hardware.secinputdev.SemInputDeviceManager
import app.alarm.ReminderUtils3
import app.log2.Logger2
import app.util4.IntLog
import app.reminder.notify.ReminderNotification
import popup.PopupServiceState
import reminder.data.ReminderProvider
import app.util4.AlarmUtils
import app.util4.ExceptionLog
import java.nio.charset.StandardCharsets

class AlarmRingtoneService : Service() {

    /**
     * Assigned at the start of onStartCommand; enablePalmMotion, displayAlarmPopup and onDestroy
     * read it, so they rely on onStartCommand having run first.
     */
    private lateinit var mContext: AlarmRingtoneService
    /**
     * Notification of the alert currently in the foreground; startAlarm re-posts the previous one
     * when a new alert replaces it, then stores the new one here.
     */
    var ringtoneAlarm: ReminderNotification? = null
    /**
     * Keeps alertReceiver from being registered twice across repeated onStartCommand calls; reset
     * to false in onDestroy after unregistering.
     */
    private var receiverRegistered = false
    /**
     * Same guard for wearableReceiver, also reset in onDestroy.
     */
    private var wearableReceiverRegistered = false
    /**
     * Created at most once by displayAlarmPopup and cleared by stopAlertController; while it is
     * non-null, a restart with a null intent does not stop the service.
     */
    var alertController: AlertController? = null
    /**
     * Extras of the latest start intent, including the start_id that onStartCommand puts there;
     * forwarded to the full-screen activity or the popup service.
     */
    var extras: Bundle? = null
    private var condition: String? = null
    /**
     * Set from whether the intent carried a phone_number extra and sent to the popup service as
     * app_card_type_call.
     */
    private var hasPhoneNumber = false
    private val alertReceiver = AlertReceiver(this, 0)
    private val wearableReceiver = WearableReceiver(this)

    /**
     * Returns true when the alarm activity or the popup service is running, and false when neither
     * is. The popup service takes precedence: it is sent a stop request and the method returns at
     * once, so the activity is not signalled even if it is also running. Only in the activity-only
     * case, and only when notifyPopup is false, is the local stop broadcast sent.
     */
    fun stopExistingAlarm(notifyPopup: Boolean): Boolean {
        val context = this.applicationContext
        ListBuilderHelper.logFlag("isRunning : ", "AlarmActivity", AlarmActivity.isRunning)
        val isAlarmActivityRunning = AlarmActivity.isRunning
        ListBuilderHelper.logFlag("isRunning:", "AlarmPopupService", PopupServiceState.isRunning)
        val isPopupServiceRunning = PopupServiceState.isRunning

        if (!isAlarmActivityRunning && !isPopupServiceRunning) {
            return false
        }
        if (isPopupServiceRunning) {
            val intent = Intent(context, AlarmPopupService::class.java)
            intent.putExtra("stop_popup_service", true)
            context.startService(intent)
            return true
        }

        // in AlarmActivity mode
        if (!notifyPopup) {
            LocalBroadcastUtils.sendLocalBroadcastAction(
                context,
                "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP"
            )
        }
        return true
    }

    /**
     * Chooses the full-screen RingtoneAlarmActivity when AlarmUtils allows a full popup and no
     * display has flag bit 0x20000 set; every other case starts AlarmPopupService with its start
     * flag. Both receive the saved extras. It then creates the AlertController, reading start_id
     * from extras with 1 as the default, unless a controller already exists.
     */
    fun displayAlarmPopup() {
        Logger2.logInfo(TAG, "displayAlarmPopup")
        val context = this.applicationContext
        var shouldDisplayAlertFullPopup: Boolean
        run {
            val isAlarmPopupActive = true
            shouldDisplayAlertFullPopup = AlarmUtils.shouldDisplayAlertFullPopup(
                context,
                isAlarmPopupActive
            )
        }
        var fullScreenViewStarted = false
        if (shouldDisplayAlertFullPopup) {
            var isAnyDisplayInVrDeviceMode = false
            val displayManager =
                getSystemService(DISPLAY_SERVICE) as DisplayManager
            // Stops at the first display whose flags include 0x20000; one such display is enough
            // to skip the full-screen activity.
            for (display in displayManager.displays) {
                if ((display.getFlags() and 0x20000) != 0) {
                    isAnyDisplayInVrDeviceMode = true
                    break
                }
            }

            // 1. full screen alert when no display has the flag set
            if (!isAnyDisplayInVrDeviceMode) {
                val fullScreenViewIntent =
                    Intent(context, RingtoneAlarmActivity::class.java).apply {
                        // NEW_TASK is needed because the activity is started from a non-activity
                        // context; SINGLE_TOP lets an instance already on top receive the intent
                        // instead of a second copy being created.
                        flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        this@AlarmRingtoneService.extras?.let { putExtras(it) }
                    }
                context.startActivity(fullScreenViewIntent)
                fullScreenViewStarted = true
            }
        }

        // 2. in all other cases
        if (!fullScreenViewStarted) {
            val popupIntent =
                Intent(context, AlarmPopupService::class.java).apply {
                    putExtra("startAlarmPopupService", true)
                    putExtra("app_card_type_call", hasPhoneNumber)
                    this@AlarmRingtoneService.extras?.let { putExtras(it) }
                }
            context.startService(popupIntent)
        }

        Logger2.logInfo(TAG, "startAlertController")
        if (alertController == null) {
            alertController = AlertController(
                mContext, if (extras != null) extras!!.getInt("start_id", 1) else 1
            )
        } else {
            Logger2.logInfo(TAG, "startAlertController - already created")
        }
    }

    /**
     * Turns PALM motion on or off through the input device manager service when that service
     * exists and supports the motion; otherwise it only logs. Any exception is logged and
     * swallowed, so callers such as onDestroy carry on.
     */
    fun enablePalmMotion(enable: Boolean) {
        try {
            val manager =
                mContext.getSystemService("SemInputDeviceManagerService") as? SemInputDeviceManager
            if (manager != null && manager.isSupportMotion("PALM")) {
                manager.enableMotion(
                    "PALM",
                    enable,
                    "com.samsung.android.app.reminder"
                )
            } else {
                Logger2.logInfo(TAG, "PALM_MUTE not supported")
            }
        } catch (e: Exception) {
            ExceptionLog.logException(e, "enablePalmMotion failed : ", TAG)
        }
    }

    /**
     * Closing and nulling lets the next displayAlarmPopup build a fresh controller instead of
     * taking its already-created branch.
     */
    private fun stopAlertController() {
        Logger2.logInfo(TAG, "stopAlertController")
        if (alertController != null) {
            alertController!!.close()
            alertController = null
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Clears isRunning first, then releases in turn the alert controller, the receivers, palm
     * motion and the foreground notification. It then cancels the group summary according to the
     * count of active group notifications, and last reports the finished alert through a provider
     * call.
     */
    override fun onDestroy() {
        Logger2.logInfo(TAG, "onDestroy")
        isRunning = false
        stopAlertController()

        // unregisterAlertReceiver
        ListBuilderHelper.logFlag("unregisterAlertReceiver ", TAG, receiverRegistered)
        if (receiverRegistered) {
            LocalBroadcastUtils.unregisterLocalReceiver(mContext, alertReceiver)
            // alertReceiver is registered both locally and with the context, so both registrations
            // are undone; this one context call removes both its screen-off/palm filter and its
            // finish-action filter.
            unregisterReceiver(alertReceiver)
            receiverRegistered = false
        }
        ListBuilderHelper.logFlag("[unregisterWearableReceiver] ", TAG, wearableReceiverRegistered)
        if (wearableReceiverRegistered) {
            unregisterReceiver(wearableReceiver)
            wearableReceiverRegistered = false
        }
        enablePalmMotion(false)

        // Removes the notification from the status bar.
        stopForeground(STOP_FOREGROUND_REMOVE)

        val notificationCount = NotificationUtils.getActiveGroupNotificationCount(this)
        Logger2.logDebug("NotificationUtils", "notificationCount - $notificationCount")
        NotificationUtils.cancelSummaryNotification(notificationCount, this)

        // Notifies that an alert has been completed.
        contentResolver.call(ReminderProvider.commandUri, "strong_alert_finished", null, null)

        super.onDestroy()
    }

    /**
     * Each start with an intent re-reads all alert data, so a second start while ringing replaces
     * the current alert through startAlarm; START_STICKY asks the system to recreate the service
     * if it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        IntLog.logInt(startId, "onStartCommand, start Id : ", TAG)
        mContext = this
        isRunning = true
        ReminderUtils3.addDropBoxEntry(mContext, TAG + "onStartCommand, start Id : " + startId)
        // The system passes a null intent when it restarts a sticky service. With no alert
        // controller running, the service recreates missing notification channels and stops
        // itself; otherwise it keeps running.
        if (intent == null) {
            Logger2.logError(TAG, "onStartCommand - intent is null")
            Logger2.logInfo(TAG, "stopService")
            if (alertController == null) {
                if (!NotificationUtils.isNotificationChannelEnabled(this)) {
                    NotificationUtils.createNotificationChannels(this)
                }
                stopSelf()
            } else {
                Logger2.logInfo(TAG, "mAlertController is running. Don't stopService")
            }
            return START_NOT_STICKY
        }

        // save start ID to the intent.
        intent.putExtra("start_id", startId)
        Logger2.logInfo(TAG, "handleIntent")

        // registerAlertReceiver
        ListBuilderHelper.logFlag("registerAlertReceiver ", TAG, receiverRegistered)
        // The local filter takes the app's own stop, mute, time-over, restart and power-key
        // actions; the context filters add screen-off and PALM_DOWN as exported, plus the
        // app-internal finish action as not exported.
        if (!receiverRegistered) {
            var filter = IntentFilter()
            filter.addAction("com.samsung.android.app.reminder.alarm.ACTION_LOCAL_STOP_RINGTONE_SERVICE")
            filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_ALERT_MUTE")
            filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_ALERT_STOP")
            filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_TIME_OVER")
            filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_NOTIFICATION_RESTART")
            filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_POWER_KEY_ACTION_DOWN")
            filter.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_POWER_KEY_ACTION_UP")
            LocalBroadcastUtils.registerLocalReceiver(mContext, alertReceiver, filter)
            filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction("com.samsung.android.motion.PALM_DOWN")
            registerReceiver(alertReceiver, filter, Context.RECEIVER_EXPORTED)
            // The app's own finish (sent before a notification or cover action) ends the alert as the ringtone stop does.
            registerReceiver(alertReceiver, IntentFilter("com.samsung.android.app.reminder.action.FINISH_ALARM_ALERT"), Context.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }

        // registerWearableReceiver
        ListBuilderHelper.logFlag("[registerWearableReceiver] ", TAG, wearableReceiverRegistered)
        if (!wearableReceiverRegistered) {
            val filter =
                IntentFilter()
            filter.addAction(
                "com.samsung.android.accessory.GESTURE_ACTION_NEGATIVE"
            )
            // Only senders holding the given permission can deliver the negative gesture action to
            // wearableReceiver.
            mContext.registerReceiver(
                wearableReceiver,
                filter,
                "com.samsung.accessory.hearablemgr.permission.ACCESS_UNIFIED_HOST_MANAGER",
                /* scheduler= */null,
                Context.RECEIVER_EXPORTED
            )
            wearableReceiverRegistered = true
        }
        enablePalmMotion(true)
        // Read after start_id was added, so the AlertController that displayAlarmPopup creates
        // receives this start's id.
        this.extras = intent.extras

        // intent data
        val reminderId = intent.getStringExtra("uuid")
        val cloudId = intent.getStringExtra("cloud_uuid")
        // Missing numeric extras default to 0 and missing ids become an empty string below; title
        // and image path may stay null.
        val alarmId = intent.getIntExtra("id", 0)
        val groupType = intent.getIntExtra("group_type", 0)
        val title = intent.getStringExtra("title")
        val imagePath = intent.getStringExtra("image_path")
        val imageType = intent.getIntExtra("image_type", 0)

        val contents =
            Contents().apply {
                contentsType = 1
                text = title
            }

        val reminder =
            Reminder().apply {
                uuid = reminderId ?: ""
                cloudUuid = cloudId ?: ""
                id = alarmId
                this.groupType = groupType
                this.title = title
                mainImageName = imagePath
                mainImageType = imageType
                setContents(contents)
            }

        // Both fields are overwritten on every start, so they describe the latest intent.
        condition = intent.getStringExtra("extra_condition")
        hasPhoneNumber = intent.getStringExtra("phone_number") != null

        Logger2.logInfo(TAG, "startAlarm")
        startAlarm(false, reminder, condition)
        return START_STICKY
    }

    /**
     * When stopExistingAlarm finds an alert on screen, the previous notification leaves the
     * foreground and is re-shown on the connected-devices channel with snooze cleared and
     * alertTime 0. The alert controller is then closed and the new notification is handed to
     * DelayedTask after 1000 ms. Otherwise displayAlarmPopup runs at once. Either way the new
     * notification becomes the foreground notification and ringtoneAlarm.
     */
    private fun startAlarm(
        notifyPopup: Boolean,
        reminder: Reminder,
        condition: String?
    ) {
        val context = this.applicationContext
        val sb = StringBuilder(64).append("AlarmRingtoneService - startAlarm;")
        val pResult = "true"
        val pComponent = "RunRingtone"
        val notification = ReminderNotification(
            1,
            context,
            reminder,
            condition
        )
        // For uuid a1 and title Call the entry reads "AlarmRingtoneService -
        // startAlarm;a1;Call;true;RunRingtone;", which is written to DropBox at the end.
        sb.append("${reminder.uuid};${reminder.title};$pResult;$pComponent;")

        // stop the popup if exists
        val pAlarmState = stopExistingAlarm(notifyPopup)
        if (pAlarmState) {
            if (ringtoneAlarm != null) {
                // Removing foreground first lets the old notification be shown as an ordinary one
                // before startForeground below attaches the new one.
                stopForeground(STOP_FOREGROUND_REMOVE)
                ringtoneAlarm!!.snoozed = false
                ringtoneAlarm!!.alertTime = 0L
                ringtoneAlarm!!.applyContentText()
                ringtoneAlarm!!.builder.setChannelId("REMINDER_CHANNEL_ID_CONNECTED_DEVICES")
                ringtoneAlarm!!.show()
            }
            stopAlertController()
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedTask(this, notification),
                1000
            )
        } else {
            Logger2.logInfo(TAG, "startAlarm - startAlertController called")
            displayAlarmPopup()
        }
        // The foreground copy is built without the popup flag and with a click intent that opens
        // this reminder.
        notification.setPopupFlag(false)
        notification.builder.setContentIntent(
            NotificationUtils.createNotificationClickIntent(context, notification.reminder, true)
        )
        startForeground(notification.notificationId, notification.build())
        ringtoneAlarm = notification

        val dropboxEntry = sb.toString()
        val dm =
            context.getSystemService(DROPBOX_SERVICE) as DropBoxManager?
        val eventBytes = dropboxEntry.toByteArray(StandardCharsets.UTF_8)
        // Without a DropBox service the entry is dropped without any log.
        if (dm != null) {
            dm.addData("com.samsung.android.app.reminder", eventBytes, 0)
        }
    }

    companion object {
        private const val TAG = "AlarmRingtoneService"

        @JvmField
        @Volatile
        var isRunning = false
    }
}
