/*
 * Re-registers reminder alarms through the reminder repository when the device boots, the app
 * package is replaced, a test action arrives, the clock or time zone changes, or the locale or a
 * midnight date-change action arrives. onReceive first settles which Context to use, then picks
 * two flags for registerAlarm. registerAlarm passes those flags, with the current time, a
 * missed-alarm notifier and a log callback, to setupAlarms. The context field is shared state:
 * onReceive must fill it before registerAlarm runs.
 */
package com.samsung.android.app.reminder.data.alarmregister

import app.alarm3.AlarmLogCallback
import app.alarm3.AlarmMissedNotifier
import app.alarm.ReminderUtils3
import app.alarm.SnoozeAlarmUtils
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.data.contextengine.ContextEngineManager
import app.reminder.util.NetworkUtils
import app.device.DeviceInfo
import app.log2.Logger2
import app.sync.GarroVoUtils
import reminder.data.ReminderProvider
import repositories.RepositoryProvider
import repository.ReminderRepository

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Filled at the start of onReceive; registerAlarm dereferences it with !!, so calling
     * registerAlarm directly while it is null throws.
     */
    @JvmField
    var context: Context? = null

    fun registerAlarm(isReRegisterTimeAlarmsRequired: Boolean, isReRegisterGeofenceRequired: Boolean) {
        Logger2.logInfo("AlarmReceiver.data", "registerAlarm")
        // The moment of registration is the reference time handed to setupAlarms.
        val newTime = System.currentTimeMillis()
        val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The same time-alarm flag fills three argument positions of setupAlarms, while the
        // geofence flag fills only one.
        val repository = RepositoryProvider.getReminderRepository(context!!)
        (repository as ReminderRepository).setupAlarms(
            newTime,
            AlarmMissedNotifier(notificationManager, repository, this@AlarmReceiver),
            AlarmLogCallback(),
            isReRegisterTimeAlarmsRequired,
            isReRegisterGeofenceRequired,
            isReRegisterTimeAlarmsRequired,
            isReRegisterTimeAlarmsRequired,
            false,
            true,
            false
        )
        Logger2.logInfo("AlarmReceiver.data", "registerAlarm done")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The holder's context is preferred, and the receiver's own context is the fallback when
        // the holder returns null.
        this.context = AppContextHolder.getContext()
        if (this.context == null) {
            this.context = context
        }
        val action = intent.action

        Logger2.logInfo("AlarmReceiver.data", "onReceive action is $action")

        // add dropbox log
        ReminderUtils3.addDropBoxEntry(context, "AlarmReceiver.data" + action)
        if (Intent.ACTION_BOOT_COMPLETED == action
            || Intent.ACTION_MY_PACKAGE_REPLACED == action
            || "com.samsung.android.app.reminder.action.EVENT_RE_REGISTER_ALL_TEST" == action
        ) {
            // The flags work out as follows: boot and the test action give (true, true), and
            // package replacement gives (true, false), so geofences are left alone after an
            // update.
            registerAlarm(true, Intent.ACTION_MY_PACKAGE_REPLACED != action)
            if (Intent.ACTION_BOOT_COMPLETED == action) {
                DeviceInfo.setBootCompleted(context, false)
                // Re-register ContextEngineScenario
                ContextEngineManager.registerObserver(true)
            }
            val appContext = this.context!!

            val sp = GarroVoUtils.getCommonPreferences(appContext)
            // The default of -1 means no stored request, and it can never pass the future-time
            // check below.
            val requestTime = sp.getLong("meridian_welcome_request_time", -1L)
            // The welcome alarm is armed again only while its stored time is still ahead; a time
            // ten minutes from now re-arms it, and a past time is skipped.
            if (requestTime > System.currentTimeMillis()) {
                val am = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                SnoozeAlarmUtils.setMeridianWelcomeAlarm(appContext, am)
            }
        } else if (Intent.ACTION_TIME_CHANGED == action || Intent.ACTION_TIMEZONE_CHANGED == action) {
            // Observers of the provider's update URI are told first, because times shown from
            // stored reminders may now read differently.
            NetworkUtils.notifyChange(context.contentResolver, ReminderProvider.updateUri)
            registerAlarm(true, false)
        } else if (Intent.ACTION_LOCALE_CHANGED == action || "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED_FOR_NOTIFICATION" == action) {
            // Alarms are refreshed only if notification 1 or 2 is showing, and both flags are
            // false.
            if (NotificationUtils.isNotificationActive(1, context) ||
                NotificationUtils.isNotificationActive(2, context)) {
                registerAlarm(false, false)
            }
        }
    }

    companion object {
        const val ZERO_CONSTANT = 0
    }
}
