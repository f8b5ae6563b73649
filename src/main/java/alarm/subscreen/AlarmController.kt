/*
 * Turns the alarm sub screen's user actions into local broadcasts or activity launches for one
 * reminder alert, identified by uuid. start() must run first: it copies the launch intent's extras
 * into the shared reminder and into uuid, condition, alertType and requestAllowed, then informs
 * the view. The action methods later read those fields, and openDetail, handleDismissClick and the
 * snooze fallback all end in dismiss(), which sends the stop broadcast.
 */
package alarm.subscreen

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.Display
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import app.device.DeviceInfo
import app.log2.Logger2
import app.lifecycle.Startable
import app.util6.SystemUtils

class AlarmController : Startable {

    /**
     * Must be assigned before start(); reading it earlier throws
     * UninitializedPropertyAccessException. start() writes the intent's values into this object.
     */
    lateinit var reminder: Reminder

    /**
     * Source of every extra read in start(); when null, the fields keep their defaults and
     * sendMute falls back to start_id 1.
     */
    var intent: Intent? = null

    /**
     * Receives onReminderTypeSelected and onReminderNameUpdated from start(); when null those
     * calls are skipped.
     */
    var view: BaseSubScreenFragment? = null
    var uuid: String? = null
    var condition: String? = null
    /**
     * Decides in snooze() between the snooze broadcast and a plain dismiss.
     */
    var requestAllowed = false
    /**
     * Stays 0 until start() runs; start() then uses 16 when the intent has no alert_type extra.
     */
    var alertType = 0

    /**
     * The alert type read from the intent; 0 is a plain reminder alert.
     */
    val alarmState: Int
        get() = alertType

    /**
     * Cleared by a sub screen that must not offer the dismiss gesture; the view stays visible
     * otherwise.
     */
    var dismissEnabled: Boolean = true

    /** True when the lockscreen or private-notification settings hide the alert's content. */
    fun isContentHidden(context: Context?): Boolean = context != null && isAlertActive(context)

    /** Closing the sub screen silences the alert; it keeps ringing state for the main screen. */
    fun close(context: Context?) = sendMute(context)

    /** An alert that ends without being stopped is snoozed (or dismissed when requests are off). */
    fun stop(context: Context?) = snooze(context)

    fun handleDismissClick(context: Context?) = dismiss(context)

    /**
     * Always dismisses first, then picks a target by alertType: 0 opens the add view as a popover
     * on the default display. Any other type shows the detail through a local broadcast on devices
     * without a large cover screen, or starts the cover widget detail activity on devices with
     * one. For example, alertType 16 on a device without a large cover only sends the broadcast.
     */
    fun openDetail(context: Context?) {
        Logger2.logInfo(
            "SubScreenPresenter",
            "[dismissWithDetail] $uuid"
        )
        val intent = Intent()
        intent.setPackage("com.samsung.android.app.reminder")
        // The stop broadcast goes out before any launch is attempted.
        dismiss(context)
        if (alertType == 0) {
            intent.setAction("com.samsung.android.app.reminder.action.ReminderAddView")
            intent.putExtra("add_view_type", 1)
            // NEW_TASK is required to start an activity from a non-Activity context; CLEAR_TASK
            // replaces whatever task already exists.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("uuid", uuid)
            val popoverIntent = ActivityLauncher.toPopOverIntent(context, intent)
            // Pins the launch to the default display so the detail opens on the main screen rather
            // than on the cover.
            val bundle =
                ActivityOptions.makeBasic().setLaunchDisplayId(Display.DEFAULT_DISPLAY).toBundle()
            context?.startActivity(popoverIntent, bundle)
        } else {
            if (!DeviceInfo.hasLargeCoverScreen()) {
                intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_START_DETAIL")
                intent.putExtra("uuid", uuid)
                intent.putExtra("isActionFromSubScreen", true)
                AlarmUtils.sendLocalBroadcast(context, intent)
            } else {
                intent.setAction("com.samsung.android.app.reminder.action.DetailCoverWidgetView")
                intent.setPackage("com.samsung.android.app.reminder")
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("uuid", uuid)
                context?.startActivity(intent)
            }
        }
    }

    fun sendMute(context: Context?) {
        Logger2.logInfo(
            "SubScreenPresenter",
            "send - ACTION_LOCAL_ALARM_ALERT_MUTE"
        )
        val intent = Intent()
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_ALERT_MUTE")
        // Carries over the start_id of the launch intent, or 1 when the intent or the extra is
        // absent.
        intent.putExtra("start_id", this.intent?.getIntExtra("start_id", 1) ?: 1)
        AlarmUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * For any alertType other than 17, either lockscreen visibility check returning true is
     * enough. For alertType 17 only the private-notification setting decides.
     */
    fun isAlertActive(context: Context): Boolean {
        if (alertType != 17 && (NotificationUtils.checkLockscreenVisibility(
                context,
                false
            ) || NotificationUtils.checkLockscreenVisibility(context, true))
        ) {
            return true
        }
        return SystemUtils.shouldHidePrivateNotification(context, false)
    }

    fun snooze(context: Context?) {
        Logger2.logInfo(
            "SubScreenPresenter",
            "[snooze] $uuid"
        )
        // request_type 11 makes requestAllowed false, so the alert is stopped instead of snoozed.
        if (requestAllowed) {
            val intent = Intent()
            intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_SNOOZE")
            intent.putExtra("uuid", uuid)
            intent.putExtra("isActionFromSubScreen", true)
            AlarmUtils.sendLocalBroadcast(context, intent)
            return
        }
        dismiss(context)

    }

    override fun start() {
        // Throws here when reminder has not been assigned.
        val reminder = reminder

        reminder.let {
            if (this.intent != null) {
                reminder.let {
                    uuid = intent?.getStringExtra("uuid")
                    // The intent must carry a uuid extra; the non-null assertion throws otherwise.
                    reminder.uuid = uuid!!
                    reminder.id = intent?.getIntExtra("id", 0)!!
                    reminder.setEventType(intent?.getIntExtra("extra_condition_type", 0)!!)
                    // The reminder title takes content_text, trimmed of leading and trailing
                    // characters up to space, while the contents text below takes the title extra.
                    reminder.title = intent?.getStringExtra("content_text")?.trim { it <= ' ' }
                    val contents = Contents()
                    contents.contentsType = 1
                    contents.text = intent?.getStringExtra("title")
                    reminder.setContents(contents)
                    condition = intent?.getStringExtra("extra_condition")
                    alertType =
                        intent?.getIntExtra("alert_type", 16)!!
                    view?.onReminderTypeSelected(alertType)
                    // Any value other than 11 allows requests, including the default 1 used when
                    // the extra is missing.
                    requestAllowed = intent?.getIntExtra(
                        "request_type",
                        1
                    ) != 11
                }
            }
        }
        // Runs even without an intent, passing whatever condition holds, possibly null.
        view?.onReminderNameUpdated(reminder, condition)

    }

    fun complete(context: Context?) {
        Logger2.logInfo(
            "SubScreenPresenter",
            "[complete] $uuid"
        )
        val intent = Intent()
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_COMPLETE")
        intent.putExtra("uuid", uuid)
        intent.putExtra("isActionFromSubScreen", true)
        AlarmUtils.sendLocalBroadcast(context, intent)
    }

    /**
     * Common end point of handleDismissClick, openDetail and snooze when requests are not allowed.
     */
    fun dismiss(context: Context?) {
        Logger2.logInfo(
            "SubScreenPresenter",
            "[dismiss] $uuid"
        )
        val intent = Intent()
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP")
        intent.putExtra("uuid", uuid)
        intent.putExtra("isActionFromSubScreen", true)
        AlarmUtils.sendLocalBroadcast(context, intent)
    }
}
