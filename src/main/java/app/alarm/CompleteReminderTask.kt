/*
 * Completes a batch of reminders by UUID. It loads their time, place and occasion alarms plus
 * their Dates rows, and sorts each UUID into updated, deleted, repeat-dates or space-category
 * lists. It then applies those lists in one blocking Room write transaction. Once an alarm puts a
 * UUID into the updated or deleted list, later alarms of that UUID are skipped, and UUIDs with no
 * alarm and no Dates row are deleted outright. Only after the transaction returns are dirty fields
 * cleared, the next time and snooze alarms rescheduled and the result dispatched to the owner.
 */
package app.alarm

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.room.dao.CompleteRemindersCommand
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.SlotUuidQuery
import java.util.Calendar
import java.util.stream.Collectors
import java.util.stream.Stream
import app.log2.AppLogger
import moneta.parcel.ErrorLogger

// Handles reminder completion updates and schedules next alarms
class CompleteReminderTask(
    val owner: ReminderUseCase,
    val request: QueryState
) : Runnable {
    override fun run() {
        val alarmScheduler = owner.eventManager
        val spaceDao = owner.spaceDao
        val reminderDao = owner.reminderDao
        val attachmentDao = owner.datesDao
        val locationDao = owner.locationDao

        AppLogger.logInfo("CompleteReminder", "CompleteReminder start")

        // Collect UUIDs requested to complete
        @Suppress("UNCHECKED_CAST")
        val uuidList = request.items as ArrayList<String>
        // These four lists are handed to CompleteRemindersCommand; all but the space-category list
        // are also reported back in the result.
        val updatedUUIDList = ArrayList<String>()
        val repeatDatesUUIDList = ArrayList<String>()
        val spaceCategoryUUIDList = ArrayList<String>()
        val deletedUUIDList = ArrayList<String>()

        val result = ResultData()
        val reminderUuidList = reminderDao.getNotifyTimesByUuids(uuidList)
        val reminderDaoImpl = reminderDao as ReminderDaoImpl
        val database = reminderDaoImpl.db
        // Runs SlotUuidQuery through Room's performBlocking as a writable transaction; the UUIDs
        // it returns count as slot routines below and have their dirty fields cleared at the end.
        val slotUUIDList =
            performBlocking(database, false, true, SlotUuidQuery(reminderDaoImpl, uuidList)) as List<String>
        val timeAlarms = locationDao.getAllAlarmEventsByUuids(uuidList)
        val placeAlarms = locationDao.getAllLocationEventsByUuids(uuidList)
        val occasionAlarms = locationDao.getAllAlarmTimesByUuids(uuidList)
        // Alarms are walked as all time alarms, then place, then occasion alarms, and this order
        // decides which alarm of a UUID is seen first.
        val allEventList = Stream.of(timeAlarms, placeAlarms, occasionAlarms).flatMap { it.stream() }.toList()
        val datesList = attachmentDao.getCardDataByUuids(uuidList)
        // Collectors.toMap throws IllegalStateException if two Dates rows share a reminder UUID,
        // so at most one Dates row per reminder is expected.
        val attachments = datesList.stream()
            .collect(Collectors.toMap({ dates: Dates -> dates.reminderUuid }, { dates: Dates -> dates }))
        val allEventUUIDSet =
            Stream.of(timeAlarms, placeAlarms, occasionAlarms).flatMap { it.stream() }
                .map { it.reminderUuid }.collect(Collectors.toSet())
        allEventUUIDSet.addAll(datesList.stream().map { it.reminderUuid }.collect(Collectors.toSet()))
        // A requested UUID with neither an alarm nor a Dates row is marked deleted before any
        // alarm is examined.
        uuidList
            .filter { it !in allEventUUIDSet }
            .toCollection(deletedUUIDList)

        allEventList.forEach { alarm ->
            val uuid = alarm.reminderUuid
            AppLogger.logInfo("CompleteReminder", "uuid $uuid")
            val type = alarm.alarmType
            val isSlotRoutine = uuid in slotUUIDList

            // A UUID already placed by an earlier alarm, or deleted for lacking data, is skipped,
            // so that alarm's snoozeTime is left untouched.
            if (uuid in updatedUUIDList || uuid in deletedUUIDList) {
                ErrorLogger.log("OR event. skip ", uuid, "CompleteReminder")
                return@forEach
            }

            when (alarm.repeatType) {
                1, 2, 3, 4, 5 -> {
                    // Repeating alarms of a slot routine are both recorded for space categories
                    // and deleted, without checking the recurrence rule.
                    if (isSlotRoutine) {
                        spaceCategoryUUIDList.add(uuid)
                        deletedUUIDList.add(uuid)
                    } else {
                        val timeAlarm = alarm as AlarmTime
                        // An occurrence of the rule after the remind time means the reminder
                        // repeats again and is kept as updated; otherwise it is deleted.
                        if (AlarmTimeUtils.getNextRepeatSet(timeAlarm.remindTime, timeAlarm.rrule).any { it > timeAlarm.remindTime }) {
                            updatedUUIDList.add(uuid)
                        } else {
                            deletedUUIDList.add(uuid)
                        }
                    }
                }
                0 -> {
                    if (type == 1) {
                        val timeAlarm = alarm as AlarmTime
                        val triggerTime = timeAlarm.remindTime
                        val repeatType = timeAlarm.repeatType
                        val repeatDays = timeAlarm.repeatWeekdays
                        // repeatType is 0 inside this branch, so only the weekday mask matters:
                        // the weekday of the remind time is cleared from the mask and the alarm is
                        // saved.
                        if (repeatDays > 0 && repeatType == 0) {
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = triggerTime
                            val calDay = calendar.get(Calendar.DAY_OF_WEEK)
                            // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so calDay
                            // - 1 indexes REPEAT_DAYS from 0 to 6; ANDing with the inverted entry
                            // keeps every other weekday bit.
                            val remainDays = repeatDays and AlarmTime.REPEAT_DAYS[calDay - 1].inv()
                            timeAlarm.repeatWeekdays = remainDays
                            locationDao.saveAlarm(alarm)
                        }
                    }

                    // A time alarm with weekdays still left stays as updated; otherwise the
                    // reminder is deleted only if it has no Dates row, leaving those that have one
                    // to the attachment loop below.
                    if (type == 1 &&
                        (alarm as AlarmTime).repeatWeekdays > 0
                    ) {
                        updatedUUIDList.add(uuid)
                    } else if (attachments[uuid] == null) {
                        deletedUUIDList.add(uuid)
                    }
                }
                // Type 10 alarms are deleted only when no Dates row exists; repeat types not
                // listed here add the UUID to no list.
                10 -> {
                    if (attachments[uuid] == null) {
                        deletedUUIDList.add(uuid)
                    }
                }
            }
            // Cleared on every alarm not skipped above, whatever branch it took.
            alarm.snoozeTime = 0L
        }

        // Iterates a snapshot of the map values; every Dates row is judged here even if the alarm
        // loop already placed its UUID, so a UUID can appear in more than one list.
        attachments.values.toList().forEach { attachment ->
            val uuid = attachment.reminderUuid
            AppLogger.logInfo("CompleteReminder", "uuid $uuid")
            // Dates attachments with a rule that still has an occurrence after the start are rolled
            // forward; others are deleted.
            if (!attachment.rrule.isNullOrEmpty() &&
                AlarmTimeUtils.getNextRepeatSet(attachment.startTime, attachment.rrule, true).any { it > attachment.startTime }
            ) {
                repeatDatesUUIDList.add(uuid)
            } else {
                deletedUUIDList.add(uuid)
            }
            attachment.snoozeTime = 0L
        }

        val completeReminderExpSheetTransaction =
            CompleteRemindersCommand(
                reminderDaoImpl,
                deletedUUIDList,
                updatedUUIDList,
                repeatDatesUUIDList,
                spaceCategoryUUIDList,
                ReminderModelFactory(),
                LocationPickerCallback2(owner),
                ResultForwarder(owner),
                SpaceCategorySelector(owner),
                LocationPickerAdapter(owner),
                request.timestamp
            )
        // The arguments false and true request a writable connection inside a transaction; the
        // call blocks until the command finishes.
        performBlocking(database, false, true, completeReminderExpSheetTransaction)

        // Dirty fields are cleared for slot routines and deleted UUIDs, but not for updated or
        // repeat-dates ones.
        spaceDao.clearDirtyFields(slotUUIDList)
        spaceDao.clearDirtyFields(deletedUUIDList)
        // Both alarms are recomputed only after the transaction has returned, so the reminders
        // just completed are already stored.
        alarmScheduler.setNextTimeAlarm()

        alarmScheduler.setNextSnoozeAlarm()

        // Fields are filled as written here: pending gets the deleted UUIDs, spaceCategories the
        // updated UUIDs and deleted the repeat-dates UUIDs; space-category UUIDs are not reported.
        result.run {
            reminders = uuidList
            pending = deletedUUIDList
            spaceCategories = updatedUUIDList
            deleted = repeatDatesUUIDList
            entries = reminderUuidList
            selected = request.state
            requestTypes = request.tags
        }
        // Called with true on every run that reaches this point; an exception thrown earlier skips
        // it.
        owner.dispatch(true, result)
        AppLogger.logInfo("CompleteReminder", "CompleteReminder end")
    }
}
