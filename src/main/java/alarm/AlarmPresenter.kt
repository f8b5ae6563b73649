/*
 * Runs the full-screen reminder alarm. start() fills the shared Reminder and the option fields
 * from Intent extras and asks the fragment to show the alarm. Snooze (execute), dismiss(),
 * dismissAlarm() and complete() then update the repository, report the action to a wearable
 * through recordAction, set the snoozing or dismissed flag and tell the fragment. start() has to
 * run first, since every later step uses reminder.uuid and the options set there. The repository
 * is cast to ReminderRepository for alarm updates, so it must be one at runtime.
 */
package alarm

import android.content.Intent
import app.log2.AppLogger
import repository.ReminderRepository
import app.reminder.notify.ReminderNotification
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity
import app.lifecycle.Startable

class AlarmPresenter(
    @JvmField
    val activity: AlarmActivity,
    @JvmField
    val repository: ListenerMarker,
    @JvmField
    var intent: Intent
) : Startable {
    /**
     * Every call on the fragment goes through a null check. While it is null, UI updates are
     * skipped, and dismiss() also sends no broadcast and does not finish.
     */
    @JvmField
    var fragment: AlarmFragment? = null

    @JvmField
    var snoozing = false

    @JvmField
    var dismissed = false

    @JvmField
    var active = false

    @JvmField
    var fullScreenRequired = false

    /**
     * start() sets this from the "alert_type" extra, defaulting to 16. A value of 17 picks
     * notification type 1, and execute() then skips the notification unless fullScreenRequired is
     * true.
     */
    @JvmField
    var alertType = 0

    @JvmField
    var hasExtraContents = false

    @JvmField
    var phoneNumber: String? = null

    @JvmField
    var callUri: String? = null

    @JvmField
    var extraCondition: String? = null

    @JvmField
    val reminder = Reminder()

    /**
     * Minutes are turned into milliseconds by multiplying by 60000, so the default 15 means 900000
     * ms.
     */
    @JvmField
    var snoozeMinutes = 15

    /**
     * start() clears this when the "request_type" extra is 11. execute() then dismisses instead of
     * snoozing.
     */
    @JvmField
    var snoozeEnabled = true

    /**
     * Passes the reminder's uuid and id, the action name and a time to the wearable sender.
     * Dismiss and complete pass 0, while snooze passes the new alert time.
     */
    fun recordAction(time: Long, action: String) {
        NotificationUtils.sendActionToWearable(
            activity, reminder.uuid, action, false, reminder.id,
            time
        )
    }

    fun scheduleAlarm() {
        val notification: ReminderNotification
        // Type 1 is used only for alertType 17; every other alert type gets type 2.
        notification = if (alertType == 17) {
            ReminderNotification(1, activity, reminder, extraCondition)
        } else {
            ReminderNotification(2, activity, reminder, extraCondition)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // With 15 snooze minutes, alarmTime = now + 900000 ms.
        val alarmTime = snoozeMinutes.toLong() * 60000 + currentTimeMillis
        // The snoozed flag and alertTime are set before applyContentText, so the content text is
        // built from them.
        notification.snoozed = true
        notification.alertTime = alarmTime
        notification.applyContentText()
        notification.show()
    }

    /**
     * With snooze disabled this becomes a dismissal. Otherwise it always marks the alarm as
     * snoozing, and only when setAlarm is true does it store the new time, report it and update
     * the snooze view.
     */
    fun execute(setAlarm: Boolean) {
        if (!snoozeEnabled) {
            dismissAlarm()
            return
        }
        val j = snoozeMinutes.toLong() * 60000
        snoozing = true
        fragment?.sendContinuityUpdate()
        // The notification is posted unless this is a type 17 alert without a full-screen
        // requirement.
        if (fullScreenRequired || alertType != 17) {
            scheduleAlarm()
        }
        if (setAlarm) {
            // The clock is read again here, so the stored time can differ by a few milliseconds
            // from the notification's alertTime.
            val currentTimeMillis = System.currentTimeMillis() + j
            (repository as ReminderRepository).updateAlarmWithBaseTime(currentTimeMillis, reminder.uuid)
            recordAction(currentTimeMillis, "action_snooze")
            reminder.isSnoozed = true
            fragment?.snoozeCount = snoozeMinutes
            fragment?.updateSnoozeView()
        }
    }

    /**
     * Unlike dismissAlarm(), this also calls onFinish() and sends a click-event broadcast (type 6,
     * ids [-1], the uuid) before finishing. Both of those steps need an attached fragment.
     */
    fun dismiss() {
        (repository as ReminderRepository).updateAlarmRepo(reminder.uuid)
        recordAction(0L, "action_dismiss")
        dismissed = true
        fragment?.sendContinuityUpdate()
        fragment?.onFinish()
        // The local copy lets the nullable field be used as non-null inside the block.
        val current = fragment
        if (current != null) {
            val intent =
                Intent("com.samsung.android.app.reminder.action.ACTION_NOTIFICATION_CLICK_EVENT")
            intent.setClassName(
                "com.samsung.android.app.reminder",
                "com.samsung.android.app.reminder.ui.notification.ReminderNotificationReceiver"
            )
            intent.putExtra("type", 6)
            intent.putExtra("ids", intArrayOf(-1))
            intent.putExtra("uuid", reminder.uuid)
            current.requireContext().sendBroadcast(intent)
            current.finish()
        }
    }

    /**
     * Completing reloads the reminder from the repository into the shared Reminder instead of
     * changing the alarm, then hands it to the fragment.
     */
    fun complete() {
        ReminderRepositoryUtils.loadReminder(repository, reminder)
        recordAction(0L, "action_complete")
        dismissed = true
        fragment?.sendContinuityUpdate()
        fragment?.onReminderUpdated(reminder)
    }

    override fun start() {
        AppLogger.logInfo("AlarmPresenter", "start")
        // Both uuid extras are required; the !! throws a NullPointerException if either one is
        // missing.
        reminder.uuid = intent.getStringExtra("uuid")!!
        reminder.cloudUuid = intent.getStringExtra("cloud_uuid")!!
        reminder.id = intent.getIntExtra("id", 0)
        reminder.groupType = intent.getIntExtra("group_type", 0)
        reminder.mainImageName = intent.getStringExtra("image_path")
        reminder.mainImageType = intent.getIntExtra("image_type", 0)
        reminder.eventType = intent.getIntExtra("extra_condition_type", 0)
        // The "content_text" extra becomes the title, and the "title" extra becomes the single
        // text Contents entry.
        reminder.title = intent.getStringExtra("content_text")
        val contents = Contents()
        contents.contentsType = 1
        contents.text = intent.getStringExtra("title")
        reminder.contents = listOf(contents)
        extraCondition = intent.getStringExtra("extra_condition")
        phoneNumber = intent.getStringExtra("phone_number")
        callUri = intent.getStringExtra("call_uri")
        alertType = intent.getIntExtra("alert_type", 16)
        hasExtraContents = intent.getBooleanExtra("has_extra_contents", false)
        // "request_type" defaults to 1, so snoozing stays enabled unless the extra is exactly 11.
        snoozeEnabled = 11 != intent.getIntExtra("request_type", 1)
        val number = phoneNumber
        // Only when a phone number is present is the AlarmUtils wake lock released, and only if it
        // is still held.
        if (number != null) {
            fragment?.showAlarm(reminder, extraCondition, number)
            AppLogger.logDebug("AlarmUtils", "releaseWakeLock")
            AlarmUtils.wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
        } else {
            fragment?.showAlarm(reminder, extraCondition, null)
        }
    }

    /**
     * Ends the alarm the same way as dismiss() but only finishes the fragment. execute() uses it
     * when snoozing is disabled.
     */
    fun dismissAlarm() {
        (repository as ReminderRepository).updateAlarmRepo(reminder.uuid)
        recordAction(0L, "action_dismiss")
        dismissed = true
        fragment?.sendContinuityUpdate()
        fragment?.finish()
    }
}
