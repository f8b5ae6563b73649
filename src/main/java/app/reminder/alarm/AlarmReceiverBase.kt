/*
 * Turns fired reminders into intent extras and wearable notification bundles, cancels geofence
 * broadcasts, and hands reminder updates to the repository. A subclass's handle reads the
 * broadcast and calls dispatchReminders. That method gets the receiver's PendingResult from the
 * completion lambda and passes it, with the uuids, to the repository's updateAlarm along with a
 * success callback and an unavailable callback. cancelAlarm builds a broadcast PendingIntent that
 * uses the geofence id as its request code, cancels it, and then starts a background location
 * permission request. sendNotificationToWearable and putReminderExtras each fill a Bundle from one
 * Reminder, and the first of them sends its Bundle through the provider's command uri.
 */
package app.reminder.alarm

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import appcontext.AppContextHolder
import app.device.DeviceInfo
import io.reactivex.Single
import app.log2.AppLogger
import repository.ReminderRepository
import app.permission.ContextConsumer
import app.permission.PermissionRequester
import reminder.data.ReminderProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.subtitle.SubtitleFactory.Companion.createSubtitle
import app.ui.CoverController
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.notification.util.ReminderNotificationUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.location.SemLocationManager
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.TimeUnit

/**
 * Holds the Context that every helper here uses for resources, system services and the content
 * resolver. Subclasses implement handle.
 */
abstract class AlarmReceiverBase(@JvmField val context: Context) : AlarmHandler {
    val locationClient = CoverController(context, null)

    fun cancelAlarm(intent: Intent, reminderUuidList: List<String?>) {
        AppLogger.logInfo("AlarmReceiver", "cancelAlarm")

        // -1 marks a missing geofence id, and only ids above 0 lead to a cancel below.
        val geofenceId = intent.getIntExtra("geofence_id", -1)
        // Both the hasExtra check and the getIntExtra default give -1 when no transition was sent.
        val transitionType = if (intent.hasExtra("transition")) intent.getIntExtra("transition", -1) else -1

        val it = reminderUuidList.iterator()

        while (it.hasNext()) {
            val reminderUuid = it.next()
            AppLogger.logDebug("AlarmUtils", "cancelAlarm: " + geofenceId + " / " + reminderUuid + " / " + transitionType)
            // A fresh intent is built for each uuid. PendingIntent matching ignores extras, so the
            // action, component and request code decide which broadcast is found. For one geofence
            // id, every uuid in the list therefore resolves to the same PendingIntent.
            val intentForPendingIntent = Intent()
            intentForPendingIntent.setComponent(ComponentName(this.context, "com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiver"))
            var triggeredPendingIntent: PendingIntent? = null
            // When geofenceId is 0 or less, nothing is cancelled and triggeredPendingIntent stays
            // null, so no permission request follows for that uuid.
            if (geofenceId > 0) {
                intentForPendingIntent.setAction("com.samsung.android.app.reminder.action.EVENT_GEOFENCE_ALARM_DETECTED")
                intentForPendingIntent.putExtra("reminder_uuid", reminderUuid)
                intentForPendingIntent.putExtra("transition_type", transitionType)
                intentForPendingIntent.putExtra("geofence_id", geofenceId)
                // FLAG_NO_CREATE is not set, so getBroadcast returns a PendingIntent even if none
                // was registered, and cancel() runs on every pass where geofenceId > 0.
                triggeredPendingIntent = PendingIntent.getBroadcast(this.context, geofenceId, intentForPendingIntent, PendingIntent.FLAG_MUTABLE)
                    .apply { cancel() }
            }

            // One permission request is built for each uuid that reaches this point. With three
            // uuids and geofence id 5, three requests are made, and each result callback is bound
            // to id 5.
            if (triggeredPendingIntent != null) {
                PermissionRequester.create(this.context)
                    .apply {
                        addPendingPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
                    }
                    .also { builder ->
                        (builder.target as PermissionRequester).resultCallback = KindResultCallback(this, geofenceId)
                    }.let { builder ->
                        builder.requestPermissions()
                    }
            }
        }
    }

    companion object {
        /** Orders the fired reminders: higher alert types first, then the newest. */
        @JvmField
        val reminderComparator = ReminderAlertComparator()

        @JvmStatic
        fun removeGeofence(geofenceHandler: AlarmReceiverBase, geofenceId: Int) {
            // The vendor location service is looked up by name. If it is absent or of another
            // type, semLocationManager stays null and nothing is removed.
            var semLocationManager: SemLocationManager? = null
            val service = geofenceHandler.context.getSystemService("sec_location")
            if (service is SemLocationManager) {
                semLocationManager = service
            }
            // The geofence key is the id with a "p-" prefix, so id 12 removes "p-12".
            semLocationManager?.removeGeofence("p-" + geofenceId)
        }
    }

    /**
     * When refresh is true, this waits 1500 ms and then hands the timer value to a ContextConsumer
     * on the main thread. When refresh is false, nothing happens. The subscription is not kept, so
     * it cannot be disposed, and errors go to RxJava's missing-error handler.
     */
    fun delayedRefresh(refresh: Boolean) {
        if (refresh) {
            Single.timer(1500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerSingleObserver(ContextConsumer(this.context), Functions.ON_ERROR_MISSING))
        }
    }

    fun sendNotificationToWearable(reminder: Reminder) {
        AppLogger.logInfo("AlarmReceiver", "[sendNotificationToWearable] " + reminder.uuid)

        // A reminder with neither an alarm nor dates is logged and nothing is sent.
        if (reminder.alarm == null && reminder.getDates() == null) {
            AppLogger.logError("AlarmReceiver", "[sendNotificationToWearable] alarm and dates are null")
            return
        }

        // The keys are read by the provider's send_notification_to_wearable command, and the body
        // is the reminder's subtitle rendered as text.
        val contentValues = Bundle()
        contentValues.putInt("send_notification_to_gear_group_type", reminder.groupType)
        contentValues.putString("send_notification_to_gear_uuid", reminder.uuid)
        contentValues.putInt("send_notification_to_gear_id", reminder.id)
        contentValues.putString("send_notification_to_gear_title", reminder.title)
        contentValues.putString("send_notification_to_gear_body", createSubtitle(this.context, reminder).toText(true))

        val alarm = reminder.alarm
        // The alarm takes priority: when a reminder has both an alarm and dates, the dates are not
        // sent.
        if (alarm != null) {
            contentValues.putInt("send_notification_to_gear_repeat_type", alarm.repeatType)
            contentValues.putInt("send_notification_to_gear_alarm_type", alarm.alarmType)
            contentValues.putInt("send_notification_to_gear_alert_type", alarm.alertType)
            contentValues.putLong("send_notification_to_gear_notification_time", alarm.notificationTime)
            contentValues.putLong("send_notification_to_gear_snooze_time", alarm.snoozeTime)

            // The rrule data is added only on platform version 3 or higher, and that version is
            // checked against the app-wide context rather than this.context.
            if (DeviceInfo.getSemVersion(AppContextHolder.getContext()) >= 3) {
                if (alarm.alarmType == 4 || alarm.alarmType == 7) {
                    val alarmTime = reminder.getAlarmTime()
                    if (alarmTime != null) {
                        contentValues.putString("send_notification_to_gear_rrule", alarmTime.rrule)
                        // This runs before getChangedRRuleList below, so any change it makes to
                        // that list is already reflected in what is sent.
                        AlarmTimeUtils.unRegisterChangedRRuleList(alarmTime.reminderUuid)
                        contentValues.putLong("send_notification_to_gear_next_to_alarm", alarmTime.remindTime)
                    }
                }
                val changedRRuleList = AlarmTimeUtils.getChangedRRuleList()
                // An empty list adds no key, so the receiver sees this key only when it has
                // entries.
                if (!changedRRuleList.isEmpty()) {
                    contentValues.putStringArrayList("send_notification_to_gear_changed_rrule_list", changedRRuleList)
                }
            }
        } else {
            val dates = reminder.getDates()
            if (dates != null) {
                // Date-only reminders use a fixed repeat type of 5 and put the device's
                // notification type into both the alarm-type and alert-type keys.
                contentValues.putInt("send_notification_to_gear_repeat_type", 5)
                contentValues.putInt("send_notification_to_gear_alarm_type", AlarmUtils.getNotificationType(this.context))
                contentValues.putInt("send_notification_to_gear_alert_type", AlarmUtils.getNotificationType(this.context))
                contentValues.putLong("send_notification_to_gear_notification_time", dates.notificationTime)
                contentValues.putLong("send_notification_to_gear_snooze_time", dates.snoozeTime)
                contentValues.putString("send_notification_to_gear_rrule", dates.rrule)
                contentValues.putLong("send_notification_to_gear_next_to_alarm", dates.nextStartTime)
            }
        }

        // The bundle is delivered as a provider call with a null arg.
        this.context.contentResolver.call(ReminderProvider.commandUri, "send_notification_to_wearable", null as String?, contentValues)
    }

    /**
     * requestType is used twice: once to format the condition text and once as the stored
     * request_type extra.
     */
    fun putReminderExtras(intent: Intent, reminder: Reminder, requestType: Int) {
        val contentValues = Bundle()
        contentValues.putString("uuid", reminder.uuid)
        contentValues.putString("cloud_uuid", reminder.cloudUuid)
        contentValues.putInt("id", reminder.id)
        contentValues.putInt("group_type", reminder.groupType)

        // The "title" extra prefers the text of the type 4 contents, then the reminder title, then
        // an empty string, so it is never null.
        var body = reminder.title
        val subtitleContents = reminder.getContentsByType(4)

        val subtitleText = subtitleContents?.text
        if (subtitleText != null) {
            body = subtitleText
        } else if (body == null) {
            body = ""
        }

        contentValues.putString("title", body)
        contentValues.putString("extra_condition", ReminderNotificationUtils.formatNotificationText(reminder, this.context, requestType))
        contentValues.putInt("extra_condition_type", reminder.getEventType())
        contentValues.putString("image_path", reminder.mainImageName)
        contentValues.putInt("image_type", reminder.mainImageType)
        var titleText = reminder.getTitleText(ResourceStringSupplier(this))

        // content_text is never empty. A null or empty title becomes the no_title string, and a
        // 2000-char title keeps only its first 1024 chars.
        if (TextUtils.isEmpty(titleText)) {
            titleText = this.context.getString(R.string.no_title)
        } else if (titleText != null) {
            if (titleText.length > 1024) {
                titleText = titleText.substring(0, 1024)
            }
        } else {
            titleText = this.context.getString(R.string.no_title)
        }
        contentValues.putString("content_text", titleText)

        val cardData = reminder.getCardData()
        // Phone data is added only for card type 4. data1 and data3 each come from a fresh
        // getCardData call.
        if (cardData != null && cardData.cardType == 4) {
            contentValues.putString("phone_number", reminder.getCardData()?.data1)
            contentValues.putString("call_uri", reminder.getCardData()?.data3)
        }

        contentValues.putInt("alert_type", AlarmUtils.getAlarmType(this.context, reminder))

        // sizeOrZero counts a null list as 0. has_extra_contents is true when there is card data,
        // at least one contents entry of type 2, or a non-empty attached file list.
        val numberOfItems = CollectionUtils.sizeOrZero(Contents.getContentsListByType(reminder.getContents(), 2))
        val attachedFileList = reminder.getAttachedFileList()
        contentValues.putBoolean("has_extra_contents", reminder.getCardData() != null || numberOfItems > 0 || (attachedFileList != null && !attachedFileList.isEmpty()))
        contentValues.putInt("request_type", requestType)
        intent.putExtras(contentValues)
    }

    /**
     * completion must return the receiver's BroadcastReceiver.PendingResult, otherwise the cast
     * throws. It is invoked once, and its result goes to both callbacks. Null uuids are dropped
     * before updateAlarm, but the unavailable callback receives the unfiltered list, and the
     * current time is passed as the update time.
     */
    fun dispatchReminders(originalIntent: Intent, reminderUuidList: ArrayList<String?>,
                          transitionType: Int, geofenceId: Int, requestType: Int, completion: () -> Any) {
        val reminderRepository = RepositoryHolder.INSTANCE.reminderRepository
        val pendingResult = completion.invoke() as BroadcastReceiver.PendingResult
        (reminderRepository as ReminderRepository)
            .updateAlarm(reminderUuidList.filterNotNull(), requestType, transitionType, geofenceId,
                System.currentTimeMillis(),
                ReminderSuccessCallback(this, pendingResult, originalIntent),
                UnavailableAlarmCallback(this, reminderUuidList, pendingResult), true)
    }
}
