/*
 * Handles the reminders returned for an alarm broadcast. It filters out holiday-excluded
 * reminders, sorts the rest, and decides for the first one whether to show a full screen alert and
 * whether to start the ringtone service. The other reminders are posted as notifications, and so
 * is the first one when no ringtone started; at most the first posted one carries the full screen
 * intent. Afterwards an LED cover alert and its expiry alarm may be scheduled. Shared state lives
 * outside this class and is read and written here: AlarmRingtoneService.isRunning,
 * AlarmUtils.lastTime for throttling, and LedCoverTimer's start time and active flag.
 */
package app.reminder.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.Display

import app.device.DeviceInfo
import app.log2.Logger2
import app.util4.StringLog
import app.alarm.ReminderUtils3
import app.reminder.notify.ReminderNotification
import imageutil.MidnightAlarmScheduler
import app.state.ScreenState
import app.ui.CoverController
import app.ui.DeviceChecker
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.LedCoverTimer
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.WeakAlarmActivity
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService
import java.util.Calendar

/**
 * Carries the receiver, the requested uuids and the triggering intent into the asynchronous
 * reminder lookup. The receiver supplies the context, extras helpers, wearable forwarding and
 * alarm cancellation used in onSuccess.
 */
class AlarmReceiverCallback(
    val receiver: AlarmReceiverBase,
    val uuidList: ArrayList<String>,
    val intent: Intent,
) : ReminderListCallback {
    /**
     * Runs the alert pipeline in a fixed order: alarm type from the action, holiday filter, full
     * screen decision, ringtone attempt, notifications, then LED cover. The order matters because
     * the ringtone result decides which reminders get notifications and whether the full screen
     * intent is kept.
     */
    override fun onSuccess(reminderList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminderList = reminderList as List<Reminder>
        // Content type 4 supplies each notification's logged text and title. Type 1 is a fallback
        // for the logged text only.
        val contentsType = 4
        val receiver = this.receiver
        val uuidList = this.uuidList
        val intent = this.intent
        Logger2.logInfo("AlarmReceiver", "getAlarmByUuidList onSuccess")
        // An empty result skips all alerting and goes to the else branch, which cancels the alarm
        // for uuidList.
        if (reminderList.isNotEmpty()) {
            // Maps the broadcast action to the alarm type passed to the holiday checks, the extras
            // and ReminderNotification. Both snooze actions read the snooze_request_type extra,
            // defaulting to 5. Any other action, including EVENT_TIME_ALARM_EXPIRED, becomes 1.
            val alarmType = when (intent.action) {
                "com.samsung.android.app.reminder.action.EVENT_BT_ALARM_DETECTED" -> 3
                "com.samsung.android.app.reminder.action.EVENT_GEOFENCE_ALARM_DETECTED" -> 2
                "com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED" -> 10
                "com.samsung.android.app.reminder.action.EVENT_DATE_SNOOZE_ALARM_EXPIRED" ->
                    intent.getIntExtra("snooze_request_type", 5)
                "com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED" -> 9
                "com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED" -> 11
                "com.samsung.android.app.reminder.action.EVENT_SNOOZE_ALARM_EXPIRED" ->
                    intent.getIntExtra("snooze_request_type", 5)
                else -> 1
            }
            val context = receiver.context
            // Drop reminders that fall on a holiday when any of them has holiday exclusion enabled
            val reminderList2: List<Reminder> =
                if (HolidayHelper.shouldShowHoliday(alarmType, context) &&
                    reminderList.any { reminder ->
                        reminder.alarmList.any { alarm -> alarm.isHolidayExclusionEnabled } ||
                            reminder.dates?.isHolidayExclusionEnabled == true
                    }
                ) {
                    // The checker is created once and reused for every reminder in the filter.
                    val holidayChecker = HolidayHelper.createHolidayHelper()
                    // A reminder is kept only when the checker's test returns false for its
                    // exclusion and the holiday info chosen below.
                    reminderList.filter { reminder ->
                        val alertTime: Long? =
                            if (alarmType == 11) {
                                // Only pre-time alarms (type 11) look up holiday info for a
                                // specific time; an explicit alarm time takes priority over dates.
                                val alarmTime = reminder.alarmTime
                                if (alarmTime != null) {
                                    alarmTime.alertTime
                                } else {
                                    val dates = reminder.dates
                                    if (dates != null) {
                                        val rrule = dates.rrule
                                        // Handles a recurring entry whose next start differs from
                                        // its start. The occurrence is picked by comparing a base
                                        // time with startTime at minute granularity: if the base
                                        // is at or before startTime, startTime is used, otherwise
                                        // nextStartTime. For example, a base of 08:00 with
                                        // startTime 09:00 compares <= 0, so startTime is checked.
                                        if (rrule != null && !rrule.isBlank() &&
                                            dates.startTime != dates.nextStartTime
                                        ) {
                                            val baseTime =
                                                if (dates.allDay) {
                                                    // All-day dates take their base from Dates instead
                                                    // of the wall clock.
                                                    Dates.getNextDateAlarmUtcBaseTime(-9999L)
                                                } else {
                                                    System.currentTimeMillis()
                                                }
                                            // The chosen time goes through toLocalNoonMillis
                                            // together with the allDay flag before it is used for
                                            // the holiday lookup.
                                            HolidayHelper.toLocalNoonMillis(
                                                if (AlarmTimeUtils.compareTimeMinutes(baseTime, dates.startTime) <= 0)
                                                    dates.startTime
                                                else
                                                    dates.nextStartTime,
                                                dates.allDay,
                                            )
                                        } else {
                                            // Non-recurring dates, and recurring ones whose next
                                            // start equals the start, use nextStartTime.
                                            HolidayHelper.toLocalNoonMillis(dates.nextStartTime, dates.allDay)
                                        }
                                    } else {
                                        // A pre-time reminder with neither alarmTime nor dates
                                        // gets null here, so it falls back to the current holiday
                                        // info.
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                        // A null alertTime, which every non-pre-time alarm produces, means today's
                        // holiday info is used instead of the info for a particular time.
                        val holidayInfo =
                            if (alertTime == null)
                                HolidayHelper.getCurrentHolidayInfo(context)
                            else
                                HolidayHelper.getHolidayInfoForTime(context, alertTime)
                        Logger2.logInfo("AlarmReceiver", "filterNonHolidayReminders holidayInfo $holidayInfo")
                        // The exclusion passed in depends on both the reminder and alarmType. A
                        // true test result removes the reminder.
                        !holidayChecker.test(HolidayHelper.getHolidayExclusion(reminder, alarmType), holidayInfo)
                    }
                } else {
                    reminderList
                }
            Logger2.logInfo("AlarmReceiver", "startAlarm")
            // The drop box entry is written before the empty check, so it is recorded even when
            // every reminder was filtered out.
            ReminderUtils3.addDropBoxEntry(receiver.context, "AlarmReceiverstartAlarm")
            // Reaching here with an empty list means the holiday filter removed every reminder.
            // Nothing rings or notifies, and unlike the empty-lookup case the alarm is not
            // cancelled.
            if (reminderList2.isEmpty()) {
                Logger2.logInfo("AlarmReceiver", "startAlarm - reminderList is empty")
                return
            }
            // The receiver's shared comparator decides which reminder comes first. Only that one
            // can get the full screen alert and the ringtone.
            val sortedList = reminderList2.sortedWith(AlarmReceiverBase.reminderComparator)
            val firstReminder = sortedList.first()
            // Read once, so the full screen decision uses a single snapshot of whether a ringtone
            // is already playing.
            val isServiceRunning = AlarmRingtoneService.isRunning
            val firstAlarm = firstReminder.alarm
            val dates = firstReminder.dates
            // The full screen alert is refused when a ringtone is running, when the first reminder
            // has neither alarm nor dates, when the channel is not high importance, or when the
            // full popup is not allowed. Past those checks, it is shown for a full screen capable
            // alarm with a failing lock screen check, for a closed cover of type 7, or for a
            // folded foldable with a failing lock screen check. The remaining cases return false.
            val needDisplayFsa: Boolean =
                if (isServiceRunning) {
                    Logger2.logInfo("AlarmReceiver", "needFullScreenAlert: AlarmRingtoneService is running")
                    false
                } else if (firstAlarm == null && dates == null) {
                    Logger2.logError("AlarmReceiver", "needFullScreenAlert: alarm and dates are null")
                    false
                } else {
                    // Recreates the channels when the check reports them disabled, before the
                    // importance of REMINDER_CHANNEL_ID_NOTIFICATION is read.
                    if (!NotificationUtils.isNotificationChannelEnabled(context)) {
                        NotificationUtils.createNotificationChannels(context)
                    }
                    // A missing channel yields importance 0 and disabled notifications yield
                    // false, so either way no full screen alert is shown.
                    val isHighImportance = if (NotificationUtils.getNotificationManager(context).areNotificationsEnabled()) {
                        val channel = NotificationUtils.getNotificationManager(context)
                            .getNotificationChannel("REMINDER_CHANNEL_ID_NOTIFICATION")
                        (channel?.importance ?: 0) == NotificationManager.IMPORTANCE_HIGH
                    } else {
                        false
                    }
                    if (!isHighImportance) {
                        Logger2.logWarn("AlarmReceiver", "channel importance is low.")
                        false
                    } else if (AlarmUtils.shouldDisplayAlertFullPopup(context, false)) {
                        // isAodShowing is true only on supported devices that are folded, with
                        // aod_show_state not equal to 1 and the built-in display on. In that state
                        // a reminder whose alarm type is 16 gets no full screen alert.
                        val isAodShowing = if (!DeviceInfo.isAodSupported()) {
                            false
                        } else {
                            val aodShowState = Settings.System.getInt(context.contentResolver, "aod_show_state", 0) == 1
                            val builtInDisplay = DeviceChecker.findDisplayByCategory(
                                context,
                                "com.samsung.android.hardware.display.category.BUILTIN",
                            )
                            ScreenState.isFolded() && !aodShowState && builtInDisplay != null &&
                                builtInDisplay.state == Display.STATE_ON
                        }
                        if (!isAodShowing || AlarmUtils.getAlarmType(context, firstReminder) != 16) {
                            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                            // A display carrying flag 0x20000 means Dex mode is active
                            val isDexMode = displayManager.displays.any { display -> (display.flags and 0x20000) != 0 }
                            // In Dex mode the screen is only woken for 5000 ms and no full screen
                            // alert is used.
                            if (isDexMode) {
                                Logger2.logInfo("AlarmReceiver", "Dex mode is enabled.")
                                AlarmUtils.acquireWakeLock(context, 5000L)
                                false
                            } else if (!(firstAlarm != null && !firstAlarm.needFullScreen()) &&
                                AlarmUtils.getAlarmType(context, firstReminder) != 0 &&
                                !NotificationUtils.checkLockscreenVisibility(context, true)
                            ) {
                                true
                            } else {
                                // receiver.locationClient serves as the cover controller here; a
                                // null value counts as no closed cover.
                                val coverController = receiver.locationClient
                                if (!(coverController != null && coverController.isClosedCoverOfType(7))) {
                                    if (!NotificationUtils.checkLockscreenVisibility(context, true) &&
                                        DeviceInfo.isFoldable() &&
                                        ScreenState.isFolded()
                                    ) {
                                        true
                                    } else {
                                        // With no closed cover and no folded foldable, a 5 second
                                        // wake lock stands in for the full screen alert.
                                        AlarmUtils.acquireWakeLock(context, 5000L)
                                        false
                                    }
                                } else {
                                    true
                                }
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }
            // Declared var because it is cleared once a ringtone starts, so the ringing reminder's
            // intent is never attached to another reminder's notification.
            var fullScreenAlertIntent: PendingIntent? =
                if (!needDisplayFsa) {
                    Logger2.logWarn("AlarmReceiver", "no need to display FSA")
                    null
                } else {
                    val alarm = firstReminder.alarm
                    // Re-evaluates the direct full screen condition. The weak activity is used
                    // when that condition fails, which is the case when true was reached through
                    // the cover or folded paths.
                    val isWeakAlarm = !(
                        !(alarm != null && !alarm.needFullScreen()) &&
                            AlarmUtils.getAlarmType(context, firstReminder) != 0 &&
                            !NotificationUtils.checkLockscreenVisibility(context, true)
                        )
                    // Existing notifications for the first reminder are cancelled before its full
                    // screen intent is built.
                    NotificationUtils.cancelNotificationsByUuid(context, ArrayList(listOf(firstReminder.uuid)))
                    Logger2.logInfo("AlarmReceiver", "getFullScreenAlertIntent")
                    val activityIntent = Intent(
                        context,
                        if (isWeakAlarm) WeakAlarmActivity::class.java else AlarmActivity::class.java,
                    )
                    activityIntent.flags = 813694976
                    receiver.putReminderExtras(activityIntent, firstReminder, alarmType)
                    // Request code 0 with FLAG_UPDATE_CURRENT means a matching pending intent from
                    // an earlier alert is reused with the new extras rather than kept stale.
                    PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
            // Tries to start the ringtone service for the first reminder. Each
            // return@startRingtone false leaves that reminder to be posted as an ordinary
            // notification instead.
            val isRingtoneStarted: Boolean = run startRingtone@{
                if (firstReminder.alarm == null && firstReminder.dates == null) {
                    StringLog.logString("alarm and dates are null: ", firstReminder.uuid, "AlarmReceiver")
                    return@startRingtone false
                }
                // Only alarm type 17 can ring; any other type just notifies.
                if (AlarmUtils.getAlarmType(context, firstReminder) != 17) {
                    return@startRingtone false
                }
                val timeAction = intent.action
                // Time, snooze and pre-time actions, and then the three date actions, skip the
                // throttle. Every other action, such as geofence and Bluetooth detection, goes
                // through the 5 second check.
                if ("com.samsung.android.app.reminder.action.EVENT_TIME_ALARM_EXPIRED" != timeAction &&
                    "com.samsung.android.app.reminder.action.EVENT_SNOOZE_ALARM_EXPIRED" != timeAction &&
                    "com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED" != timeAction
                ) {
                    val dateAction = intent.action
                    if ("com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED" != dateAction &&
                        "com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED" != dateAction &&
                        "com.samsung.android.app.reminder.action.EVENT_DATE_SNOOZE_ALARM_EXPIRED" != dateAction
                    ) {
                        // Geofence alarms within 5 seconds of the previous one are not rung again
                        val currentTime = Calendar.getInstance().timeInMillis
                        Logger2.logDebug(
                            "AlarmUtils",
                            "isGeofenceAlarmEnabled - latestTime : " + AlarmUtils.lastTime +
                                " / currentTime : " + currentTime,
                        )
                        val latestTime = AlarmUtils.lastTime
                        // A lastTime later than now is treated as unset, so it cannot block
                        // ringing.
                        if (latestTime != -1L && latestTime > currentTime) {
                            AlarmUtils.lastTime = -1L
                        }
                        val checkedTime = AlarmUtils.lastTime
                        // Example: with lastTime 10000 and now 14000, 15000 >= 14000, so there is
                        // no ringtone; at now 16000 the check passes and lastTime becomes 16000.
                        // The stamp is written before the later checks, so an attempt those checks
                        // reject still starts a new 5 second window.
                        if (checkedTime != -1L && checkedTime + 5000L >= currentTime) {
                            return@startRingtone false
                        }
                        AlarmUtils.lastTime = currentTime
                    }
                }
                if (!NotificationUtils.getNotificationManager(context).areNotificationsEnabled()) {
                    return@startRingtone false
                }
                if (!NotificationUtils.canUseFullScreenIntent(context)) {
                    Logger2.logWarn("AlarmReceiver", "can not use full screen intent")
                    return@startRingtone false
                }
                if (NotificationUtils.isForegroundGameRunning()) {
                    return@startRingtone false
                }
                // Focus mode counts as on only when the stored is_on value parses as true.
                // mode_id_of_using must then hold an integer, because it is read with !! and toInt
                // outside the try.
                val focusModeState = PreferenceUtils.getFocusModeValue(context, "is_on")
                if (!TextUtils.isEmpty(focusModeState) && java.lang.Boolean.parseBoolean(focusModeState)) {
                    val focusModeId = PreferenceUtils.getFocusModeValue(context, "mode_id_of_using")!!.toInt()
                    // While focus mode is on, ring only if this app is one of the mode's target apps
                    val isTargetApp = try {
                        val cursor = context.contentResolver.query(
                            ContentUris.withAppendedId(
                                Uri.parse("content://com.samsung.android.forest.db/FocusTargetApps"),
                                focusModeId.toLong(),
                            ),
                            null,
                            null,
                            null,
                            null,
                        )
                        // use closes the cursor. A null cursor and a query exception both count as
                        // not a target app, which blocks ringing.
                        cursor?.use {
                            var found = false
                            while (it.moveToNext()) {
                                val pkgName = it.getString(it.getColumnIndex("appPkgName"))
                                Logger2.logDebug("FocusModeUtils", "pkgName : $pkgName")
                                if ("com.samsung.android.app.reminder" == pkgName) {
                                    found = true
                                    break
                                }
                            }
                            found
                        } ?: false
                    } catch (e: Exception) {
                        Logger2.logError("FocusModeUtils", e.message.toString())
                        false
                    }
                    if (!isTargetApp) {
                        return@startRingtone false
                    }
                }
                // Under do not disturb with reminders disallowed, ringing needs the matching
                // visual effect to be allowed: the full screen intent effect when a full screen
                // intent exists, otherwise the peek effect. Outside that mode the only check is
                // that the package is not suspended.
                val canAlert = if (AlarmUtils.isDoNotDisturbMode(context) && AlarmUtils.isDisallowReminders(context)) {
                    (
                        fullScreenAlertIntent == null ||
                            (
                                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                    .notificationPolicy.suppressedVisualEffects and
                                    NotificationManager.Policy.SUPPRESSED_EFFECT_FULL_SCREEN_INTENT
                                ) == 0
                        ) &&
                        (
                            fullScreenAlertIntent != null ||
                                (
                                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                        .notificationPolicy.suppressedVisualEffects and
                                        NotificationManager.Policy.SUPPRESSED_EFFECT_PEEK
                                    ) == 0
                            )
                } else {
                    !context.packageManager.isPackageSuspended
                }
                if (!canAlert) {
                    return@startRingtone false
                }
                Logger2.logInfo(
                    "AlarmReceiver",
                    "tryStartRingtoneService - start Ringtone service  : " + firstReminder.uuid,
                )
                // The service gets the same reminder extras as the full screen activity. The
                // wearable is told about this reminder here because the notification loop leaves
                // it out.
                val serviceIntent = Intent(context, AlarmRingtoneService::class.java)
                receiver.putReminderExtras(serviceIntent, firstReminder, alarmType)
                context.startForegroundService(serviceIntent)
                receiver.sendNotificationToWearable(firstReminder)
                true
            }
            // Always true here, since an empty filtered list returned earlier.
            if (sortedList.isNotEmpty()) {
                var notificationList = sortedList
                if (isRingtoneStarted) {
                    // The ringing reminder is dropped so it is not also posted as a notification.
                    notificationList = notificationList.drop(1)
                }
                if (notificationList.isEmpty()) {
                    Logger2.logWarn("AlarmReceiver", "showReminderNotifications - notificationsList is empty")
                } else {
                    if (isRingtoneStarted) {
                        fullScreenAlertIntent = null
                    }
                    notificationList.forEachIndexed { index, reminder ->
                        var soundType = AlarmUtils.getAlarmType(context, reminder)
                        // A type 17 reminder that did not ring is downgraded to 16. When a
                        // ringtone did start, the other type 17 reminders keep 17.
                        if (soundType == 17 && !isRingtoneStarted) {
                            soundType = 16
                        }
                        // Reminders with neither alarm nor dates are logged and skipped but still
                        // use up their index. If the first entry is skipped, no notification gets
                        // the full screen intent.
                        if (reminder.alarm == null && reminder.dates == null) {
                            Logger2.logInfo("AlarmReceiver", "showReminderNotifications - Alarm is invalid")
                        } else {
                            // Only the first notification carries the full screen intent
                            val notificationFsaIntent = if (index == 0) fullScreenAlertIntent else null
                            val isForegroundGame = NotificationUtils.isForegroundGameRunning()
                            val canUseFullScreenIntent = NotificationUtils.canUseFullScreenIntent(context)
                            Logger2.logInfo("AlarmReceiver", "getSoundType - $soundType")
                            Logger2.logInfo(
                                "AlarmReceiver",
                                "getSoundType - isForegroundGame : $isForegroundGame / canUseFullScreenIntent : $canUseFullScreenIntent",
                            )
                            // Sound type 2 is used only for type 17 with no foreground game and
                            // full screen intents allowed. Example: a second reminder of type 17
                            // while the first one rings, with no game running and the intent
                            // allowed, gets 2; everything else gets 0.
                            val notificationSoundType =
                                if (soundType == 17 && !isForegroundGame && canUseFullScreenIntent) 2 else 0
                            Logger2.logInfo("AlarmReceiver", "showNotification")
                            // Type 1 contents are the fallback only for the drop box text. The
                            // title below uses the type 4 text, then the reminder title, then an
                            // empty string.
                            var contents = reminder.getContentsByType(contentsType)
                            if (contents == null) {
                                contents = reminder.getContentsByType(1)
                            }
                            val notification = ReminderNotification(
                                receiver.context,
                                reminder,
                                notificationSoundType,
                                alarmType,
                                null,
                            )
                            val builder = StringBuilder("AlarmReceiver - showNotification;")
                            if (notificationFsaIntent != null) {
                                builder.append("setFullScreenIntent;")
                                // setAutoCancel(false) keeps the notification after it is tapped
                                // whenever it carries the full screen intent.
                                val notificationBuilder = notification.builder
                                notificationBuilder.setFullScreenIntent(notificationFsaIntent, true)
                                notificationBuilder.setAutoCancel(false)
                            }
                            builder.append(reminder.uuid + ";")
                            if (contents != null) {
                                builder.append(contents.text + ";")
                            }
                            val reminderTitle = reminder.title
                            val typedText = reminder.getContentsByType(contentsType)?.text
                            val title = typedText ?: reminderTitle ?: ""
                            // The drop box entry records the uuid, contents text, title, whether a
                            // full screen intent was attached and the sound type, separated by
                            // semicolons.
                            ReminderUtils3.addDropBoxEntry(
                                context,
                                builder.append("$title;")
                                    .append("${notificationFsaIntent != null};$notificationSoundType")
                                    .toString(),
                            )
                            notification.show()
                            receiver.sendNotificationToWearable(reminder)
                        }
                    }
                    // Scheduled once after the loop, and only when the notification list was not
                    // empty.
                    MidnightAlarmScheduler.scheduleMidnightAlarm(
                        context,
                        "com.samsung.android.app.reminder.ACTION_MIDNIGHT_DATE_CHANGED_FOR_NOTIFICATION",
                    )
                }
            }
            // The LED cover alert type is 17 when the ringtone started and 16 otherwise, forced to
            // 0 when full screen intents are not allowed. Type 17 keeps the cover timer for 60000
            // ms; the others keep it for 5100 ms.
            var curAlarmType = if (isRingtoneStarted) 17 else 16
            val controller = CoverController(context, null)
            if (!NotificationUtils.canUseFullScreenIntent(context)) {
                curAlarmType = 0
            }
            val timerMills = if (curAlarmType == 17) 60000L else 5100L
            Logger2.logDebug("LEDCoverUtils", "delayMillis = $timerMills")
            // Only cover types 7, 11 and 14 get the LED cover alert.
            if (controller.isCoverType(7) || controller.isCoverType(11) || controller.isCoverType(14)) {
                Logger2.logInfo("LEDCoverUtils", "startLEDCover")
                val isLedOn = curAlarmType == 17
                val addEventType = if (curAlarmType == 0) 0 else 1
                val startIntent = Intent("com.samsung.android.app.reminder.action.START_ALARM_ALERT")
                // A ringing alert always restarts the cover. A non-ringing one starts it only when
                // no ringing cover alert is active, so it never cuts short that alert's 60 second
                // window.
                if (isLedOn || !LedCoverTimer.ledCoverActive) {
                    Logger2.logInfo("LEDCoverUtils", "cancelLEDCoverAlarm")
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                    if (alarmManager == null) {
                        Logger2.logWarn("LEDCoverUtils", "alarmManager is null")
                    } else {
                        val cancelIntent = Intent()
                        cancelIntent.component = ComponentName(
                            context,
                            "com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiver",
                        )
                        cancelIntent.action = "com.samsung.android.app.reminder.action.EVENT_LED_COVER_ALARM_EXPIRED"
                        // The cancel intent matches the one set below by request code 30004,
                        // component and action, so any earlier expiry alarm is removed before
                        // rescheduling.
                        alarmManager.cancel(PendingIntent.getBroadcast(context, 30004, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    LedCoverTimer.ledCoverStartTime = System.currentTimeMillis()
                    // Example: a ringing alert starting at 1,000,000 ms expires at 1,060,000 ms,
                    // and a non-ringing one at 1,005,100 ms.
                    val triggerAtMillis = timerMills + LedCoverTimer.ledCoverStartTime
                    val ledAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                    if (ledAlarmManager == null) {
                        Logger2.logWarn("LEDCoverUtils", "alarmManager is null")
                    } else {
                        Logger2.logInfo("LEDCoverUtils", "setLEDCoverAlarm")
                        val alarmIntent = Intent()
                        alarmIntent.component = ComponentName(
                            context,
                            "com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiver",
                        )
                        alarmIntent.action = "com.samsung.android.app.reminder.action.EVENT_LED_COVER_ALARM_EXPIRED"
                        // FLAG_CANCEL_CURRENT replaces any existing matching pending intent, so
                        // the new alarm uses a fresh one.
                        val broadcast = PendingIntent.getBroadcast(context, 30004, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // Without exact alarm permission, the expiry is set with
                        // setAndAllowWhileIdle, which may fire late. Otherwise setAlarmClock fires
                        // it at the exact time.
                        if (!ledAlarmManager.canScheduleExactAlarms()) {
                            Logger2.logInfo(
                                "LEDCoverUtils",
                                "canScheduleExactAlarms : " + ledAlarmManager.canScheduleExactAlarms(),
                            )
                            ledAlarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, broadcast)
                        } else {
                            ledAlarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(triggerAtMillis, broadcast), broadcast)
                        }
                    }
                    // extra_alert_type is 0 when full screen intents are disallowed and 1
                    // otherwise. ledCoverActive then records whether this was a ringing alert.
                    startIntent.putExtra("extra_alert_type", addEventType)
                    context.sendBroadcast(startIntent)
                    LedCoverTimer.ledCoverActive = isLedOn
                }
            }
        }
        else
        {
            Logger2.logError("AlarmReceiver", "getAlarmByUuidList - invalid list")
            // Cancels the alarm for the requested uuids using the original intent, because the
            // lookup returned no reminders.
            receiver.cancelAlarm(intent, uuidList)
        }
    }
}
