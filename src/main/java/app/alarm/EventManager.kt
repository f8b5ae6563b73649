/*
 * Keeps the system alarms and geofences of reminders in step with the alarm, dates and pre-notify
 * rows stored through the Room DAOs. Each setNext* method first cancels one kind of pending
 * broadcast: time, date, date notification, pre-notify or snooze. It then looks up the earliest
 * stored event with blocking queries, along with every reminder uuid due at that same moment, and
 * hands both to a scheduling helper. The dismiss, update and reschedule methods write their rows
 * first and then call the matching setNext* method, so the armed alarm follows the rows just
 * written. The companion methods remove place and car geofences together with their geofence
 * broadcasts.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.room.util.performBlocking
import app.calendar.notify.DateNotifyUtils
import app.log2.AppLogger
import moneta.parcel.ErrorLogger
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.PreNotify
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyQuery
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyUuidQuery
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.DeleteAlarmPreNotifyByIds
import com.samsung.android.app.reminder.room.dao.EarliestAlarmFinder
import com.samsung.android.app.reminder.room.dao.FindNextDates
import com.samsung.android.app.reminder.room.dao.GetReminderUuidsByNextStartTime
import com.samsung.android.app.reminder.room.dao.NextAlarmEventQuery
import com.samsung.android.app.reminder.room.dao.NextDatesQuery
import com.samsung.android.app.reminder.room.dao.NextDatesQuery2
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.ReminderUuidsByAlertTimeQuery
import com.samsung.android.app.reminder.room.dao.StartTimeRemindersQuery
import com.samsung.android.app.reminder.room.dao.StartTimeUuidQuery
import com.samsung.android.location.SemLocationManager

/**
 * The four DAOs are kept separate because each query runs on its own DAO's database: dates and
 * date notifications on datesDao, time and snooze alarms on alarmDao, and pre-notify rows on
 * preNotifyDao.
 */
class EventManager(
    context: Context,
    val reminderDao: ReminderDaoBase,
    val alarmDao: AlarmDao,
    val datesDao: CardDataDao,
    val preNotifyDao: AlarmPreNotifyDao
) : ContextTask(context) {
    companion object {
        @JvmStatic
        fun cancelOccasionAlarm(context: Context, oldAlarm: AlarmOccasion) {
            if (oldAlarm is AlarmOccasionCar) {
                // A non-zero result means the permission is not granted (PERMISSION_GRANTED is 0),
                // so the method returns before touching either the broadcast or the geofence.
                if (context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0) {
                    AppLogger.logInfo(
                        "EventManager",
                        "cancelOccasionAlarm no BLUETOOTH_CONNECT"
                    )
                    return
                }
                AppLogger.logInfo("EventManager", "cancelOccasionCarAlarm")
                val alarmOccasionCar = oldAlarm
                // Any transition type other than 2 is put into the extras as 1, for example 0 or 3
                // both become 1.
                val i = if (alarmOccasionCar.getTransitionType() != 2) 1 else 2
                val semLocationManager =
                    context.getSystemService("sec_location") as SemLocationManager?
                val intent: Intent = AccountUtils.createAlarmReceiverIntent(context)
                intent.setAction("com.samsung.android.app.reminder.action.EVENT_GEOFENCE_ALARM_DETECTED")
                intent.putExtra("reminder_uuid", oldAlarm.reminderUuid)
                intent.putExtra("transition_type", i)
                intent.putExtra(
                    "geofence_id",
                    alarmOccasionCar.geofenceId
                )
                // The broadcast is rebuilt with the same action and with the geofence id as
                // request code. PendingIntent matching ignores extras, so these two values
                // identify the registered broadcast, which is then cancelled.
                val broadcast: PendingIntent? = PendingIntent.getBroadcast(
                    context,
                    alarmOccasionCar.geofenceId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                broadcast?.cancel()
                // The geofence is first removed under its "o-" id. A -3 result, logged as
                // ERROR_ID_NOT_EXIST, leads to a second removal by the bare id, so geofenceId 42
                // tries "o-42" and then "42".
                if (semLocationManager != null && semLocationManager.removeGeofence(
                        "o-" + alarmOccasionCar.geofenceId
                    ) == -3
                ) {
                    AppLogger.logInfo(
                        "EventManager",
                        "cancelOccasionAlarm but ERROR_ID_NOT_EXIST try to delete by id only"
                    )
                    semLocationManager.removeGeofence(alarmOccasionCar.geofenceId.toString())
                }
            }
        }

        @JvmStatic
        fun cancelPlaceAlarm(context: Context, oldAlarm: AlarmPlace) {
            // Without background location permission the place alarm is left in place and the
            // method returns at once.
            if (context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") != 0) {
                AppLogger.logInfo(
                    "EventManager",
                    "cancelPlaceAlarm no ACCESS_BACKGROUND_LOCATION"
                )
                return
            }
            AppLogger.logInfo("EventManager", "cancelPlaceAlarm")
            val i = if (oldAlarm.transitionType != 2) 1 else 2
            val semLocationManager = context.getSystemService("sec_location") as SemLocationManager?
            val intent: Intent = AccountUtils.createAlarmReceiverIntent(context)
            intent.setAction("com.samsung.android.app.reminder.action.EVENT_GEOFENCE_ALARM_DETECTED")
            intent.putExtra("reminder_uuid", oldAlarm.reminderUuid)
            intent.putExtra("transition_type", i)
            intent.putExtra("geofence_id", oldAlarm.geofenceId)
            val broadcast: PendingIntent? = PendingIntent.getBroadcast(
                context,
                oldAlarm.geofenceId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            broadcast?.cancel()
            // This mirrors the car case with the "p-" prefix: geofenceId 7 tries "p-7" and falls
            // back to "7" only on -3.
            if (semLocationManager != null && semLocationManager.removeGeofence(
                    "p-" + oldAlarm.geofenceId
                ) == -3
            ) {
                AppLogger.logInfo(
                    "EventManager",
                    "cancelPlaceAlarm but ERROR_ID_NOT_EXIST try to delete by id only"
                )
                semLocationManager.removeGeofence(oldAlarm.geofenceId.toString())
            }
        }
    }

    /**
     * A null alarm does nothing. The dismissed time is stored before the reminder row is deleted.
     * A snoozed alarm then has its snooze cleared and stored again through updateSnoozeAlarm,
     * which re-arms the snooze alarm for whichever alarm is now earliest.
     */
    fun dismissAlarm(alarm: Alarm?, dismissedTime: Long) {
        AppLogger.logInfo("EventManager", "dismissAlarm")
        if (alarm != null) {
            alarm.dismissedTime = dismissedTime
            alarmDao.insertAlarm(alarm)
            reminderDao.deleteByUuid(alarm.reminderUuid)
            if (alarm.snoozeTime > 0) {
                alarm.snoozeTime = 0L
                updateSnoozeAlarm(alarm)
            }
        }
    }

    /**
     * Mirrors dismissAlarm for dates: store the dismissed time, delete the reminder row, and clear
     * any snooze through updateDateSnoozeAlarm.
     */
    fun dismissDates(dates: Dates?, dismissedTime: Long) {
        AppLogger.logInfo("EventManager", "dismissDates")
        if (dates != null) {
            dates.dismissedTime = dismissedTime
            datesDao.insertDates(dates)
            reminderDao.deleteByUuid(dates.reminderUuid)
            if (dates.snoozeTime > 0) {
                dates.snoozeTime = 0L
                updateDateSnoozeAlarm(dates)
            }
        }
    }

    /**
     * Type 5 is cast straight to AlarmPlace, so a type-5 alarm of another class throws
     * ClassCastException. Type 6 is scheduled only when it is an AlarmOccasionCar, and every other
     * type is left alone here.
     */
    fun setAlarmByType(alarm: Alarm) {
        val alarmType = alarm.alarmType
        if (alarmType == 5) {
            PlaceAlarmScheduler.setPlaceAlarm(this.context, alarm as AlarmPlace)
        } else if (alarmType == 6 && (alarm is AlarmOccasionCar)) {
            OccasionAlarmScheduler.setCarAlarm(this.context, alarm as AlarmOccasionCar)
        }
    }

    /**
     * Works in two phases. The first arms the date alarm, or cancels it when no activated dates
     * remain. The second, using lastUpdatedTime, arms or cancels the date notification alarm. Both
     * phases run on every call.
     */
    fun setNextDateAlarm() {
        AppLogger.logInfo("EventManager", "setNextDateAlarm")
        // The search starts 1500 ms after the base that getNextDateAlarmUtcBaseTime returns for
        // -9999. The other setNext* methods add the same margin to the current time.
        val baseUtcTime = Dates.getNextDateAlarmUtcBaseTime(-9999L) + 1500
        AppLogger.logWithTime("EventManager", baseUtcTime, "setNextDateAlarm baseUtcTime ")
        val database = datesDao.database
        // The flags make each lookup here a read-only call outside a transaction, run on the
        // calling thread.
        val result = performBlocking(
            database,
            true,
            false,
            NextDatesQuery2(baseUtcTime)
        ) as Dates?
        if (result == null) {
            // No match means no date alarm should stay armed. The cancel targets request code 10
            // with the DATE_ALARM_EXPIRED action, and that action keeps it apart from the
            // notification alarm that also uses code 10.
            AppLogger.logInfo("EventManager", "nextDates null: No more activated Dates")
            val alarmManager = context.getSystemService("alarm") as AlarmManager
            val intent: Intent = AccountUtils.createAlarmReceiverIntent(this.context)
            intent.setAction("com.samsung.android.app.reminder.action.EVENT_DATE_ALARM_EXPIRED")
            ErrorLogger.logWithTag(
                "cancelDateAlarm - ",
                intent.getAction(),
                "DateAlarm"
            )
            alarmManager.cancel(
                PendingIntent.getBroadcast(
                    this.context,
                    10,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            val nextStartDateTime: Long = result.nextStartTime
            // Every reminder whose dates share this nextStartTime is fired by one alarm. Only the
            // first three uuids are passed to the logger.
            val list = performBlocking(
                database,
                true,
                false,
                StartTimeRemindersQuery(nextStartDateTime)
            ) as List<String>
            val nextDateAlarmLoggerAlt = NextDateAlarmLoggerAlt()
            AppLogger.logInfo("EventManager", "setNextDateAlarm for ${list.size} reminders")
            list.stream().limit(3).forEach(nextDateAlarmLoggerAlt::invoke)
            ReminderAlarmUtils.setDateAlarm(this.context, result.nextStartTime, list)
        }
        // The notification phase builds its base from lastUpdatedTime instead of -9999, so its
        // search point can differ from the date alarm's.
        val notificationBaseUtcTime = Dates.getNextDateAlarmUtcBaseTime(
            lastUpdatedTime
        ) + 1500
        // Two candidates are fetched: one ordered by nextStartTime and one by startTime. The
        // notification fires at whichever comes first.
        val nextNotificationDatesByNextStartTime = performBlocking(
            database,
            true,
            false,
            NextDatesQuery(notificationBaseUtcTime)
        ) as Dates?
        val findNextDates = performBlocking(
            database,
            true,
            false,
            FindNextDates(notificationBaseUtcTime)
        ) as Dates?
        val nextNotificationDatesByNextStartTimeNexStartTime =
            if (nextNotificationDatesByNextStartTime != null) {
                nextNotificationDatesByNextStartTime.nextStartTime
            } else {
                Long.MAX_VALUE
            }
        val findNextDatesStartTime = if (findNextDates != null) {
            findNextDates.startTime
        } else {
            Long.MAX_VALUE
        }
        // The notification alarm is cancelled only when both queries come back empty.
        if (nextNotificationDatesByNextStartTime == null && findNextDates == null) {
            AppLogger.logInfo(
                "EventManager",
                "nextNotificationDatesByNextStartTime null: No more activated Dates"
            )
            val alarmManager2 = context.getSystemService("alarm") as AlarmManager
            val intent2: Intent = AccountUtils.createAlarmReceiverIntent(this.context)
            intent2.setAction("com.samsung.android.app.reminder.action.EVENT_DATE_NOTIFICATION_ALARM_EXPIRED")
            ErrorLogger.logWithTag(
                "cancelDateAlarm - ",
                intent2.getAction(),
                "DateAlarm"
            )
            alarmManager2.cancel(
                PendingIntent.getBroadcast(
                    this.context,
                    10,
                    intent2,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            // For example, a nextStartTime of 1,000 and a startTime of 800 give 800. Both uuid
            // queries below then run for 800.
            val nextStartTime = Math.min(
                findNextDatesStartTime.toDouble(),
                nextNotificationDatesByNextStartTimeNexStartTime.toDouble()
            ).toLong()
            val nextStartTime2 = nextStartTime
            // The HashSet merges uuids that match by nextStartTime and by startTime, so a reminder
            // found by both queries is passed only once.
            val setOf = HashSet(
                performBlocking(
                    database,
                    true,
                    false,
                    GetReminderUuidsByNextStartTime(
                        nextStartTime
                    )
                ) as List<String>
            )
            setOf.addAll(
                performBlocking(
                    database,
                    true,
                    false,
                    StartTimeUuidQuery(nextStartTime2)
                ) as Collection<String>
            )
            val nextDateNotificationAlarmLoggerAlt = DateNotificationAlarmLoggerAlt()
            AppLogger.logInfo(
                "EventManager",
                "setNextDateAlarm for notification ${setOf.size} reminders"
            )
            setOf.stream()
                .limit(3)
                .forEach(nextDateNotificationAlarmLoggerAlt::invoke)
            ReminderAlarmUtils.setDateNotificationAlarm(
                this.context,
                nextStartTime2,
                lastUpdatedTime,
                setOf.toList()
            )
        }
    }

    /**
     * The date snooze alarm is cancelled first, so when no dates is found for the current time
     * nothing stays armed.
     */
    fun setNextDateSnoozeAlarm() {
        AppLogger.logInfo("EventManager", "setNextDateSnoozeAlarm")
        SnoozeAlarmUtils2.cancelDateSnoozeAlarm(this.context)
        val queryDatesAtCurrentTime = CardDataDao.queryDatesAtCurrentTime(datesDao)
        if (queryDatesAtCurrentTime != null) {
            AppLogger.logInfo("EventManager", "setNextDatesSnoozeAlarm !!!")
            SnoozeAlarmUtils2.setDateSnoozeAlarm(
                this.context,
                queryDatesAtCurrentTime.reminderUuid,
                queryDatesAtCurrentTime.snoozeTime
            )
        }
    }

    /**
     * The query looks from now plus 1500 ms. With no pending pre-notify, the pre-notify broadcast
     * (request code 0) is cancelled. Otherwise the earliest row and all uuids sharing its
     * alertTime go to setNextPreNotifyAlarmWithData.
     */
    fun setNextPreNotifyAlarm() {
        AppLogger.logInfo("EventManager", "setNextPreNotifyAlarm")
        val baseTime =
            System.currentTimeMillis() + 1500
        val nextPreNotify = performBlocking(
            preNotifyDao.database,
            true,
            false,
            AlarmPreNotifyQuery(baseTime)
        ) as AlarmPreNotify?
        if (nextPreNotify == null) {
            AppLogger.logInfo(
                "PreNotifyAlarm",
                "cancelPreNotifyAlarm"
            )
            val alarmManager = context.getSystemService("alarm") as? AlarmManager
            val intent: Intent = AccountUtils.createAlarmReceiverIntent(this.context)
            intent.setAction("com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED")
            val broadcast = PendingIntent.getBroadcast(
                this.context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager?.cancel(broadcast)
            AppLogger.logInfo("EventManager", "setNextPreAlarm null: No more activated nextAlarmPreAlert")
        } else {
            // Every reminder whose pre-notify shares this alertTime is grouped into the same
            // alarm.
            val alertTime: Long = nextPreNotify.alertTime
            setNextPreNotifyAlarmWithData(
                nextPreNotify,
                performBlocking(
                    preNotifyDao.database,
                    true,
                    false,
                    AlarmPreNotifyUuidQuery(alertTime)
                ) as List<String>
            )
        }
    }

    /**
     * This cancels the pending pre-notify broadcast before anything else. A null alarmPreNotify
     * therefore leaves none armed, and a non-null one replaces the old alarm instead of adding a
     * second.
     */
    fun setNextPreNotifyAlarmWithData(alarmPreNotify: AlarmPreNotify?, uuidList: List<String>) {
        AppLogger.logInfo("EventManager", "setNextPreNotifyAlarm with query data")
        AppLogger.logInfo("PreNotifyAlarm", "cancelPreNotifyAlarm")
        val alarmManager = context.getSystemService("alarm") as? AlarmManager
        val intent: Intent = AccountUtils.createAlarmReceiverIntent(this.context)
        intent.setAction("com.samsung.android.app.reminder.action.EVENT_PRE_TIME_ALARM_EXPIRED")
        val broadcast = PendingIntent.getBroadcast(
            this.context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager?.cancel(broadcast)
        if (alarmPreNotify == null) {
            AppLogger.logInfo("EventManager", "setNextPreAlarm null: No more activated alarmTime")
            return
        }
        val kindedCallback = KindedCallback(0)
        AppLogger.logInfo("EventManager", "setNextPreNotifyAlarm for ${uuidList.size} reminders")
        uuidList.stream().limit(3).forEach(kindedCallback::invoke)
        ReminderUtils2.schedulePreNotifyAlarm(
            this.context,
            alarmPreNotify.alertTime,
            uuidList
        )
    }

    /**
     * The snooze alarm is cancelled, and EarliestAlarmFinder then runs with write-transaction
     * flags (not read-only, in a transaction). The returned alarm, if any, is armed again.
     */
    fun setNextSnoozeAlarm() {
        AppLogger.logInfo("EventManager", "setNextSnoozeAlarm")
        SnoozeAlarmUtils.cancelSnoozeAlarm(this.context)
        val alarm = performBlocking(
            alarmDao.database,
            false,
            true,
            EarliestAlarmFinder(alarmDao)
        ) as Alarm?
        if (alarm != null) {
            AppLogger.logInfo("EventManager", "setNextSnoozeAlarm !!!")
            SnoozeAlarmUtils.setSnoozeAlarmFor(
                this.context,
                alarm
            )
        }
    }

    /**
     * The time alarm is cancelled unconditionally, so a null result leaves no time alarm armed.
     * Otherwise every reminder sharing the earliest alertTime after now plus 1500 ms is armed
     * together.
     */
    fun setNextTimeAlarm() {
        AppLogger.logInfo("EventManager", "setNextTimeAlarm")
        ReminderUtils3.cancelTimeAlarm(this.context)
        val nextAlarmTime =
            performBlocking(
                alarmDao.database,
                true,
                false,
                NextAlarmEventQuery(
                    System.currentTimeMillis() + 1500
                )
            ) as AlarmTime?
        if (nextAlarmTime == null) {
            AppLogger.logInfo("EventManager", "nextAlarm null: No more activated alarmTime")
        } else {
            val alertTime = nextAlarmTime.alertTime
            val reminderUuids = performBlocking(
                alarmDao.database,
                true,
                false,
                ReminderUuidsByAlertTimeQuery(alertTime)
            ) as List<String>
            val nextTimeAlarmLoggerAlt = NextTimeAlarmLoggerAlt()
            AppLogger.logInfo(
                "EventManager",
                "setNextTimeAlarm for ${reminderUuids.size} reminders"
            )
            reminderUuids.stream()
                .limit(3)
                .forEach(nextTimeAlarmLoggerAlt::invoke)
            ReminderUtils3.setTimeAlarm(
                this.context,
                nextAlarmTime.alertTime,
                reminderUuids
            )
        }
    }

    /**
     * The row is stored before re-arming because setNextDateSnoozeAlarm reads the snoozed dates
     * back from the database.
     */
    fun updateDateSnoozeAlarm(newDates: Dates) {
        AppLogger.logInfo("EventManager", "updateDateSnoozeAlarm")
        datesDao.insertDates(newDates)
        setNextDateSnoozeAlarm()
    }

    /**
     * The pre-notify rows are looked up under oldReminderUuid, but new rows are scheduled under
     * dates.reminderUuid, so a changed uuid moves them across. Re-arming happens when either the
     * new or the old dates is activated.
     */
    fun updateDates(dates: Dates, oldReminderUuid: String) {
        AppLogger.logInfo("EventManager", "updateDates")
        val oldDates: Dates? = datesDao.getDates(oldReminderUuid)
        val oldActivated: Boolean
        // eventStatus 1 is what counts as activated, both here and for the new dates below.
        if (oldDates == null || oldDates.eventStatus != 1) {
            oldActivated = false
        } else {
            AppLogger.logInfo("EventManager", "oldDates is activated ")
            oldActivated = true
        }
        var activated = true
        if (dates.eventStatus == 1) {
            AppLogger.logInfo("EventManager", "newAlarm is activated ")
        } else {
            // A new dates that is not activated inherits the old state. Deactivating a formerly
            // active dates still re-arms, so its alarm is replaced by the next remaining one.
            activated = oldActivated
        }
        // This is stored before the pre-notify and re-arm steps because both of them query the
        // database.
        datesDao.insertDates(dates)
        AppLogger.logInfo("EventManager", "updatePreNotify for dates")
        val needPreNotifyUpdate = Dates.needPreNotifyUpdate(
            oldDates,
            dates
        )
        val currentTimeMillis = System.currentTimeMillis()
        // Dates times are compared against now plus the GMT offset, the same local-shifted scale
        // used in reschedulePreNotifyForDates.
        val datesIsFuture = Dates.datesIsFuture(
            dates,
            currentTimeMillis + DateNotifyUtils.getGmtOffset()
        )
        if (needPreNotifyUpdate || datesIsFuture) {
            if (!dates.hasPreNotify()) {
                preNotifyDao.deleteByReminderUuid(oldReminderUuid)
            } else {
                reschedulePreNotifyForDates(
                    dates,
                    ArrayList(preNotifyDao.findByReminderUuid(oldReminderUuid)),
                    dates.reminderUuid
                )
            }
        }
        if (activated) {
            setNextDateAlarm()
            setNextPreNotifyAlarm()
        }
    }

    /**
     * Rows change only when AlarmTime.needPreNotifyUpdate reports a change and newAlarm is an
     * AlarmTime. A null newAlarm or another alarm type leaves the pre-notify rows as they are. No
     * alarm is re-armed here.
     */
    fun updatePreNotifyForAlarm(alarm: Alarm?, newAlarm: Alarm?, reminderUuid: String) {
        AppLogger.logInfo("EventManager", "updatePreNotify for alarm")
        if (AlarmTime.needPreNotifyUpdate(alarm, newAlarm)) {
            val alarmTime = newAlarm as? AlarmTime
            if (alarmTime != null && !alarmTime.hasPreNotify()) {
                preNotifyDao.deleteByReminderUuid(reminderUuid)
            } else if (alarmTime != null) {
                reschedulePreNotifyForAlarm(
                    alarmTime,
                    ArrayList(preNotifyDao.findByReminderUuid(reminderUuid)),
                    reminderUuid
                )
            }
        }
    }

    /**
     * Unlike updatePreNotifyForAlarm, this skips the change check and always either deletes or
     * reschedules the rows for the reminder.
     */
    fun updatePreNotifyForAlarmTime(alarmTime: AlarmTime) {
        AppLogger.logInfo("EventManager", "updatePreNotify for alarmTime")
        val reminderUuid = alarmTime.reminderUuid
        val preNotifyList = preNotifyDao.findByReminderUuid(reminderUuid)
        if (!alarmTime.hasPreNotify()) {
            preNotifyDao.deleteByReminderUuid(reminderUuid)
        } else {
            reschedulePreNotifyForAlarm(
                alarmTime,
                ArrayList(preNotifyList),
                reminderUuid
            )
        }
    }

    /**
     * Alarm pre-notifications use the alert time as is and pass a null monthType, unlike the dates
     * path.
     */
    fun reschedulePreNotifyForAlarm(
        alarmTime: AlarmTime,
        oldPreNotifyList: ArrayList<AlarmPreNotify>,
        reminderUuid: String
    ) {
        AppLogger.logInfo("EventManager", "updatePreNotify for alarm2")
        schedulePreNotifyList(
            alarmTime.preNotifyList,
            alarmTime.alertTime,
            alarmTime.eventStatus == 1,
            oldPreNotifyList,
            reminderUuid,
            null
        )
    }

    /**
     * Like updatePreNotifyForAlarmTime, this runs unconditionally and only touches pre-notify
     * rows, leaving the date alarms to commitDates.
     */
    fun updatePreNotifyForDates(dates: Dates) {
        AppLogger.logInfo("EventManager", "updatePreNotify for dates")
        val reminderUuid = dates.reminderUuid
        val findByReminderUuid = preNotifyDao.findByReminderUuid(reminderUuid)
        if (!dates.hasPreNotify()) {
            preNotifyDao.deleteByReminderUuid(reminderUuid)
        } else {
            reschedulePreNotifyForDates(
                dates,
                ArrayList(findByReminderUuid),
                reminderUuid
            )
        }
    }

    fun reschedulePreNotifyForDates(
        dates: Dates, oldPreNotifyList: ArrayList<AlarmPreNotify>, reminderUuid: String
    ) {
        val nextStartTime: Long
        AppLogger.logInfo("EventManager", "updatePreNotify for dates2")
        // Non-repeating dates, or dates whose first occurrence is already next, use nextStartTime.
        // A repeating dates uses its original startTime while that is still at least 1500 ms ahead
        // of local now. Example: offset 3,600,000, now 5,000,000 and startTime 10,000,000 give
        // 8,601,500 ≤ 10,000,000, so startTime is used.
        nextStartTime = if (dates.rrule.isNullOrBlank() || dates.startTime == dates.nextStartTime) {
            dates.nextStartTime
        } else {
            if (System.currentTimeMillis() + DateNotifyUtils.getGmtOffset() + 1500 <= dates.startTime) dates.startTime else dates.nextStartTime
        }
        // Subtracting the offset turns the local-shifted time into the alert time. In the example,
        // 10,000,000 − 3,600,000 = 6,400,000.
        val alertTime = nextStartTime - DateNotifyUtils.getGmtOffset()
        // -9999 means the offset is not set; fall back to -540
        val timeOffset =
            if (this.lastUpdatedTime == -9999L) -540L else lastUpdatedTime
        // The negated offset is passed as monthType, so the fallback -540 arrives as 540.
        schedulePreNotifyList(
            dates.preNotifyList,
            alertTime,
            dates.eventStatus == 1,
            oldPreNotifyList,
            reminderUuid,
            -timeOffset
        )
    }

    /**
     * Each PreNotify is turned into an AlarmPreNotify by a getter that is also given the old rows,
     * the uuid, the alert time and the activation state. The new list and the old list then go
     * together into a single write transaction.
     */
    fun schedulePreNotifyList(
        preNotifyList: List<PreNotify>,
        alertTime: Long,
        isActivated: Boolean,
        oldPreNotifyList: ArrayList<AlarmPreNotify>,
        reminderUuid: String,
        monthType: Long?
    ) {
        val alarmPreNotifyListGetter =
            AlarmPreNotifyListGetter(oldPreNotifyList, monthType, reminderUuid, alertTime, isActivated)
        // Stream.toList returns an unmodifiable list.
        val newPreNotifyList = preNotifyList.stream().map(alarmPreNotifyListGetter::invoke).toList()
        performBlocking(
            preNotifyDao.database,
            false,
            true,
            DeleteAlarmPreNotifyByIds(
                preNotifyDao,
                newPreNotifyList,
                oldPreNotifyList
            )
        )
    }

    /**
     * The alarm is stored first because setNextSnoozeAlarm picks the earliest snoozed alarm from
     * the database.
     */
    fun updateSnoozeAlarm(newAlarm: Alarm) {
        AppLogger.logInfo("EventManager", "updateSnoozeAlarm")
        alarmDao.insertAlarm(newAlarm)
        setNextSnoozeAlarm()
    }

    /**
     * Base time for rolling repeating dates forward: now, in UTC millis.
     */
    val referenceTime: Long
        get() = System.currentTimeMillis()

    /**
     * Reschedules the pre-notifications of an alarm time whose next occurrence was just stored.
     * The time alarm itself fires through the next-alarm chain that commitAlarms re-arms.
     */
    fun scheduleAlarm(alarmTime: AlarmTime) {
        updatePreNotifyForAlarmTime(alarmTime)
    }

    /**
     * Re-arms the next time alarm after a batch of scheduleAlarm calls.
     */
    fun commitAlarms() {
        setNextTimeAlarm()
    }

    /**
     * Reschedules the pre-notifications of dates whose next occurrence was just stored.
     */
    fun scheduleDates(dates: Dates) {
        updatePreNotifyForDates(dates)
    }

    /**
     * Re-arms the next date alarm after a batch of scheduleDates calls.
     */
    fun commitDates() {
        setNextDateAlarm()
    }

    /**
     * Re-arms the next pre-notification alarm, so it follows the alarms and dates just changed.
     */
    fun refresh() {
        setNextPreNotifyAlarm()
    }
}
