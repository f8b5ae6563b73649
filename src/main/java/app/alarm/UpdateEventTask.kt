/*
 * Reads the EventRequest held by the rescheduler and loads alarms, dates and pre-notifies for its
 * uuid list according to the numeric request type. It then walks those three lists and expires,
 * snoozes, dismisses or updates each entry, saving changes through the DAOs and EventManager. The
 * uuids of reminders that should be reported are collected into a fresh ReminderListState, which
 * is handed to rescheduler.dispatch once at the end. The request's mutable lists carry state
 * between phases: the load step fills them and the later loops read them, so loading must come
 * first.
 */
package app.alarm

import androidx.room.util.performBlocking
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.SnoozeOperation
import com.samsung.android.app.reminder.room.dao.AlarmsForReminder
import com.samsung.android.app.reminder.room.dao.AlarmsForReminders
import app.prefs2.DebugLog

/**
 * Runnable that loads the alarms, dates and pre-notifies named by the rescheduler's EventRequest,
 * applies the request type to each, and reports the reminder uuids that still need attention
 * through rescheduler.dispatch.
 */
class UpdateEventTask(@JvmField val rescheduler: SnoozeRescheduler) : Runnable {
    override fun run() {
        // The listener is cast unchecked, so a listener of any other type throws
        // ClassCastException before any work is done.
        val current = rescheduler.listener as EventRequest
        val alarmPreNotifyDao = rescheduler.preNotifyDao
        val alarmDao = rescheduler.alarmDao
        val eventManager = rescheduler.eventManager
        DebugLog.logValue(current.requestType, "requestType ", "UpdateEvent")
        // Type 8 replaces uuidList with the result of getUpcomingAlarms and becomes type 7. From
        // here on it takes the type 7 paths: it loads through the else branch below and dismisses
        // in the loops.
        if (current.requestType == 8) {
            val result = alarmDao.getUpcomingAlarms()
            DebugLog.logValue(result.size, "uuidList size ", "UpdateEvent")
            current.uuidList = result
            current.requestType = 7
        }
        val datesDao = rescheduler.datesDao
        val source = current.uuidList
        // computedResult is the same list object as current.alarms, so adding to it fills the list
        // that the alarm loop reads later.
        val computedResult = current.alarms
        // With a null uuidList nothing is loaded, and the loops only see entries that were already
        // in the request's lists.
        if (source != null) {
            when (current.requestType) {
                1 ->
                    computedResult.addAll(alarmDao.getAllAlarmEventsByUuids(source))
                2 ->
                    computedResult.addAll(alarmDao.getAllLocationEventsByUuids(source))
                3 ->
                    computedResult.addAll(alarmDao.getAllAlarmTimesByUuids(source))
                // For snooze-type requests, each reminder contributes at most one operation: its
                // alarms plus its dates row, reduced to the one with the latest notificationTime.
                4, 5, 6 -> {
                    for (reminderUuid in source) {
                        val mutableList: MutableList<SnoozeOperation> =
                            (performBlocking(alarmDao.database, false, true, AlarmsForReminder(alarmDao, reminderUuid)) as List<SnoozeOperation>).toMutableList()
                        val date = datesDao.getDates(reminderUuid)
                        if (date != null) {
                            mutableList.add(date)
                        }
                        // Keep only the operation that fires last
                        var nextAlarmTime = -1L
                        var alarmToSchedule: SnoozeOperation? = null
                        // The comparison is strict, so on a tie the earlier entry wins. Example:
                        // alarm at 1000 and dates at 1000 keeps the alarm; alarm at 500 and dates
                        // at 800 keeps the dates. An empty list, or one where no time exceeds -1,
                        // leaves alarmToSchedule null and adds nothing.
                        for (alarmObject in mutableList) {
                            if (alarmObject.notificationTime > nextAlarmTime) {
                                nextAlarmTime = alarmObject.notificationTime
                                alarmToSchedule = alarmObject
                            }
                        }
                        // The chosen operation is routed by its runtime type. An operation that is
                        // neither Alarm nor Dates is dropped.
                        if (alarmToSchedule is Alarm) {
                            current.alarms.add(alarmToSchedule)
                        } else if (alarmToSchedule is Dates) {
                            current.datesList.add(alarmToSchedule)
                        }
                    }
                }
                // Types 9 and 10 only load card data into datesList, so the alarm loop has nothing
                // new to process for them.
                9, 10 -> {
                    val cardDataList = datesDao.getCardDataByUuids(source)
                    current.datesList.addAll(cardDataList)
                }
                // Type 11 only loads pre-notifies, which are handled by the last loop.
                11 ->
                    current.preNotifies.addAll(alarmPreNotifyDao.findByReminderUuids(source))
                else -> {
                    computedResult.addAll(
                        performBlocking(alarmDao.database, false, true, AlarmsForReminders(alarmDao, source)) as List<Alarm>)
                    val cardDataList = datesDao.getCardDataByUuids(source)
                    current.datesList.addAll(cardDataList)
                    val unshareData = alarmPreNotifyDao.findByReminderUuids(source)
                    current.preNotifies.addAll(unshareData)
                }
            }
        }
        val alarmsOfReminder = ReminderListState()
        // The reminders list starts empty for this run. Each later phase appends uuids to it, and
        // nothing removes duplicates across phases.
        alarmsOfReminder.reminders = ArrayList<Any?>()
        // When all three lists are empty, every next-alarm setter runs so scheduling is
        // recomputed. The loops below then do nothing, and dispatch receives an empty list.
        if (current.alarms.isEmpty() && current.datesList.isEmpty() && current.preNotifies.isEmpty()) {
            eventManager.setNextTimeAlarm()
            eventManager.setNextSnoozeAlarm()
            eventManager.setNextDateAlarm()
            eventManager.setNextDateSnoozeAlarm()
            eventManager.setNextPreNotifyAlarm()
        }
        val upcomingAlarmList = current.alarms
        if (!upcomingAlarmList.isEmpty()) {
            // Each alarm's uuid is reported only if skipped is still false after the when block
            // below.
            alarmLoop@ for (alarm in upcomingAlarmList) {
                var skipped = false
                val runType = current.requestType
                val now = current.currentTimestamp
                when (runType) {
                    1, 2, 3 -> {
                        // An alarm that is not active (eventStatus not 1) triggers
                        // setNextTimeAlarm, and break ends the whole loop, so alarms after it in
                        // the list are not processed.
                        if (alarm.eventStatus != 1) {
                            AppLogger.logInfo("UpdateEvent", "not activated")
                            eventManager.setNextTimeAlarm()
                            break@alarmLoop
                        }
                        val expireTime = current.currentTimestamp
                        val transition = current.transitionType
                        val alarmType = alarm.alarmType
                        val time: AlarmTime
                        // Types 1, 4 and 7 are expired as AlarmTime, type 5 as a place and type 6
                        // as an occasion. Any other type falls through with skipped false and goes
                        // straight to the update path.
                        if (alarmType != 1 && alarmType != 4) {
                            if (alarmType == 5) {
                                val place = alarm as AlarmPlace
                                AppLogger.logInfo("EventUtils", "expireAlarm place")
                                val transitionType = place.transitionType
                                val prevTransitionType = place.prevTransitionType
                                // A transition that differs from the place's watched
                                // transitionType only records it as prevTransitionType, and the
                                // alarm is skipped.
                                if (transition == transitionType) {
                                    // This check only logs; control continues to needNotify
                                    // whatever it finds.
                                    if (transition == prevTransitionType || transition == 0) {
                                        AppLogger.logInfo("EventUtils", "onReceive: no need to notify notification and update db")
                                    }
                                    if (EventUtils.needNotify(prevTransitionType, transition, place.duringOptionStartTime,
                                            place.duringOptionEndTime)) {
                                        AppLogger.logInfo("EventUtils",
                                            "need to notify notification, repeat option : " + place.repeatType)
                                        // When needNotify holds and the uuid count is not 2, the
                                        // place is reported: repeatType 0 deactivates it
                                        // (eventStatus 2) and any other repeatType re-arms it. A
                                        // count of 2 deactivates it and skips it instead.
                                        if (alarmDao.getCountByUuid(place.reminderUuid) != 2) {
                                            if (place.repeatType == 0) {
                                                place.eventStatus = 2
                                                place.prevTransitionType = 0
                                            } else {
                                                place.activateAlarmInfo()
                                            }
                                            skipped = false
                                        } else {
                                            place.eventStatus = 2
                                            place.prevTransitionType = 0
                                            skipped = true
                                        }
                                    } else {
                                        place.prevTransitionType = transition
                                        AppLogger.logInfo("EventUtils", "prevTransition updated : " + transition)
                                        skipped = true
                                    }
                                } else {
                                    place.prevTransitionType = transition
                                    AppLogger.logInfo("EventUtils", "not userWatchingTransition prevTransition updated : " + transition)
                                    skipped = true
                                }
                                // The request timestamp becomes the notification time only for a
                                // place that will be reported.
                                if (!skipped) {
                                    place.notificationTime = expireTime
                                }
                                // A skipped place whose uuid count is 2 also has its pending
                                // system alarm cancelled.
                                if (skipped && alarmDao.getCountByUuid(place.reminderUuid) == 2) {
                                    EventManager.cancelPlaceAlarm(eventManager.context, place)
                                }
                            } else if (alarmType == 6) {
                                // Occasions follow the same steps as places. occasionEventType is
                                // the watched transition and occasionEventInfo2 holds the previous
                                // one, but deactivation here leaves occasionEventInfo2 unchanged.
                                val occasion = alarm as AlarmOccasion
                                AppLogger.logInfo("EventUtils", "expireAlarm AlarmOccasion")
                                val occasionEventType = occasion.occasionEventType
                                val occasionEventInfo2 = occasion.occasionEventInfo2
                                if (transition == occasionEventType) {
                                    if (transition == occasionEventInfo2 || transition == 0) {
                                        AppLogger.logInfo("EventUtils", "onReceive: no need to notify notification and update db")
                                    }
                                    if (EventUtils.needNotify(occasionEventInfo2, transition, occasion.duringOptionStartTime,
                                            occasion.duringOptionEndTime)) {
                                        AppLogger.logInfo("EventUtils",
                                            "need to notify notification, repeat option : " + occasion.repeatType)
                                        if (alarmDao.getCountByUuid(occasion.reminderUuid) != 2) {
                                            if (occasion.repeatType == 0) {
                                                occasion.eventStatus = 2
                                            } else {
                                                occasion.activateAlarmInfo()
                                            }
                                            skipped = false
                                        } else {
                                            occasion.eventStatus = 2
                                            skipped = true
                                        }
                                    } else {
                                        occasion.occasionEventInfo2 = transition
                                        AppLogger.logInfo("EventUtils", "prevTransition updated : " + transition)
                                        skipped = true
                                    }
                                } else {
                                    occasion.occasionEventInfo2 = transition
                                    AppLogger.logInfo("EventUtils", "not userWatchingTransition prevTransition updated : " + transition)
                                    skipped = true
                                }
                                if (!skipped) {
                                    occasion.notificationTime = expireTime
                                }
                                if (skipped && alarmDao.getCountByUuid(occasion.reminderUuid) == 2) {
                                    EventManager.cancelOccasionAlarm(eventManager.context, occasion)
                                }
                            } else if (alarmType != 7) {
                                skipped = false
                            } else {
                                time = alarm as AlarmTime
                                // The last argument is true only when the reminder is not marked
                                // sync-dirty.
                                EventUtils.expireAlarm(time, expireTime, !alarmDao.isSyncDirty(time.reminderUuid))
                                skipped = false
                            }
                        } else {
                            time = alarm as AlarmTime
                            EventUtils.expireAlarm(time, expireTime, !alarmDao.isSyncDirty(time.reminderUuid))
                            skipped = false
                        }
                        // A skipped alarm is just saved. Otherwise the stored version is compared
                        // with the updated one so that schedules can be cancelled, set or
                        // refreshed.
                        if (skipped) {
                            alarmDao.insertAlarm(alarm)
                        } else {
                            val reminderUuid = alarm.reminderUuid
                            val context = eventManager.context
                            val eventAlarmDao = eventManager.alarmDao
                            AppLogger.logInfo("EventManager", "updateAlarmForExpire")
                            // The stored alarm is read before the save below, so it reflects the
                            // state before this update.
                            val oldAlarm: Alarm?
                            if (alarm is AlarmTime) {
                                oldAlarm = eventAlarmDao.getTimeByReminderUuid(reminderUuid)
                            } else if (alarm is AlarmPlace) {
                                oldAlarm = eventAlarmDao.getPlaceByReminderUuid(reminderUuid)
                            } else if (alarm is AlarmOccasion) {
                                oldAlarm = eventAlarmDao.getOccasionByReminderUuid(reminderUuid)
                            } else {
                                oldAlarm = null
                            }
                            var refreshTimeAlarms: Boolean
                            // refreshTimeAlarms starts true only when the stored alarm was active
                            // and of a time type (1, 4 or 7). An active stored place or occasion
                            // has its system alarm cancelled instead. Example: stored active type
                            // 5 cancels the place alarm and leaves the flag false.
                            if (oldAlarm != null && oldAlarm.eventStatus == 1) {
                                AppLogger.logInfo("EventManager", "oldAlarm is activated type is " + oldAlarm.alarmType)
                                val oldAlarmType = oldAlarm.alarmType
                                if (oldAlarmType != 1 && oldAlarmType != 4) {
                                    if (oldAlarmType == 5) {
                                        EventManager.cancelPlaceAlarm(context, oldAlarm as AlarmPlace)
                                        refreshTimeAlarms = false
                                    } else if (oldAlarmType == 6) {
                                        EventManager.cancelOccasionAlarm(context, oldAlarm as AlarmOccasion)
                                        refreshTimeAlarms = false
                                    } else if (oldAlarmType != 7) {
                                        refreshTimeAlarms = false
                                    } else {
                                        refreshTimeAlarms = true
                                    }
                                } else {
                                    refreshTimeAlarms = true
                                }
                            } else {
                                refreshTimeAlarms = false
                            }
                            // An active new place or occasion is scheduled directly through
                            // setAlarmByType. An active time-type alarm only sets the flag, so the
                            // shared time alarm is recomputed after the save.
                            if (alarm.eventStatus == 1) {
                                AppLogger.logInfo("EventManager", "newAlarm is activated type is " + alarm.alarmType)
                                if (alarm.alarmType != 1 && alarm.alarmType != 4 && alarm.alarmType != 7) {
                                    eventManager.setAlarmByType(alarm)
                                } else {
                                    refreshTimeAlarms = true
                                }
                            }
                            // Saving comes before updatePreNotifyForAlarm and before setNextTimeAlarm,
                            // so both see the new alarm state.
                            eventAlarmDao.insertAlarm(alarm)
                            eventManager.updatePreNotifyForAlarm(oldAlarm, alarm, reminderUuid)
                            if (refreshTimeAlarms) {
                                eventManager.setNextTimeAlarm()
                                eventManager.setNextPreNotifyAlarm()
                            }
                            // rescheduleSnoozed runs only for alarms that were not skipped, after
                            // the new state has been saved.
                            rescheduler.rescheduleSnoozed(alarm, alarm.reminderUuid)
                        }
                    }
                    // Type 4 snoozes by setting snoozeTime to now. Type 5 clears the snooze, sets
                    // notificationTime to now and reports the alarm. Type 6 clears the snooze
                    // without reporting. Example: now = 1000 and type 4 gives snoozeTime 1000 and
                    // skipped true.
                    4, 5, 6 -> {
                        if (alarm != null) {
                            if (runType == 6) {
                                skipped = true
                                alarm.snoozeTime = 0L
                            } else if (runType != 4) {
                                AppLogger.logInfo("EventUtils", "expireSnoozeAlarm")
                                alarm.snoozeTime = 0L
                                alarm.notificationTime = now
                                skipped = false
                            } else {
                                skipped = true
                                alarm.snoozeTime = now
                            }
                            // updateSnoozeAlarm runs for all three snooze types, before the save
                            // below.
                            eventManager.updateSnoozeAlarm(alarm)
                        } else {
                            skipped = false
                        }
                        // A snoozed or cleared alarm is saved again and its reminder rows removed
                        // from preNotifyDao.
                        if (skipped) {
                            AppLogger.logInfo("EventManager", "snoozeAlarm")
                            if (alarm != null) {
                                eventManager.alarmDao.insertAlarm(alarm)
                                eventManager.preNotifyDao.deleteByReminderUuid(alarm.reminderUuid)
                            }
                        }
                    }
                    // Dismissal is delegated to EventManager, and a dismissed alarm is never
                    // reported.
                    7 -> {
                        eventManager.dismissAlarm(alarm, now)
                        skipped = true
                    }
                    else -> skipped = true
                }
                if (!skipped) {
                    val uuid = alarm.reminderUuid
                    alarmsOfReminder.reminders.add(uuid)
                }
            }
        }
        val dateList = current.datesList
        if (!dateList.isEmpty()) {
            // Dates follow the same per-type pattern as alarms, using date-specific EventManager
            // calls and datesDao.
            datesLoop@ for (dates in dateList) {
                var skipped = false
                val runType = current.requestType
                val now = current.currentTimestamp
                when (runType) {
                    // This mirrors the alarm snooze branch: 4 snoozes, 5 expires the snooze and
                    // reports, and 6 clears it silently. Skipped dates are saved and their
                    // pre-notify rows deleted.
                    4, 5, 6 -> {
                        if (dates != null) {
                            if (runType == 6) {
                                skipped = true
                                dates.snoozeTime = 0L
                            }
                            else if (runType != 4) {
                                AppLogger.logInfo("EventUtils", "expireDateSnoozeAlarm")
                                dates.snoozeTime = 0L
                                dates.notificationTime = now
                                skipped = false
                            }
                            else {
                                skipped = true
                                dates.snoozeTime = now
                            }
                            eventManager.updateDateSnoozeAlarm(dates)
                        } else {
                            skipped = false
                        }
                        if (skipped) {
                            AppLogger.logInfo("EventManager", "dateSnoozeAlarm")
                            if (dates != null) {
                                eventManager.datesDao.insertDates(dates)
                                eventManager.preNotifyDao.deleteByReminderUuid(dates.reminderUuid)
                            }
                        }
                    }
                    // Dates are dismissed at the request timestamp and never reported.
                    7 -> {
                        eventManager.dismissDates(dates, now)
                        skipped = true
                    }
                    9 -> {
                        // An inactive dates entry triggers setNextDateAlarm, and break ends the
                        // dates loop, so later entries are not processed.
                        if (dates.eventStatus != 1) {
                            AppLogger.logInfo("UpdateEvent", "REQUEST_EXPIRED not activated")
                            eventManager.setNextDateAlarm()
                            break@datesLoop
                        }
                        // Here the requestType test is false because the type is 9. The last flag
                        // is true only when getLastUpdatedTime returns -9999L. expireDates' return
                        // value decides whether the entry is reported.
                        skipped = EventUtils.expireDates(dates, current.currentTimestamp, current.requestType == 10, eventManager.getLastUpdatedTime() == -9999L)
                        // updateDates runs whether or not the entry is skipped. Rescheduling
                        // follows only for reported entries.
                        eventManager.updateDates(dates, dates.reminderUuid)
                        if (!skipped) {
                            rescheduler.rescheduleSnoozed(dates, dates.reminderUuid)
                        }
                    }
                    10 -> {
                        // Type 10 skips the active check and passes true as the third argument.
                        // Otherwise it matches type 9.
                        skipped = EventUtils.expireDates(dates, now, runType == 10, eventManager.getLastUpdatedTime() == -9999L)
                        eventManager.updateDates(dates, dates.reminderUuid)
                        if (!skipped) {
                            rescheduler.rescheduleSnoozed(dates, dates.reminderUuid)
                        }
                    }
                    else -> skipped = true
                }
                // Dates that are not skipped add their reminder uuid after any uuids from the
                // alarm loop.
                if (!skipped) {
                    val uuid = dates.reminderUuid
                    alarmsOfReminder.reminders.add(uuid)
                }
            }
        }
        val preNotifyList = current.preNotifies
        val iterator = preNotifyList.iterator()
        // The set gathers the reminder uuid of each pre-notify changed by type 11, so a reminder
        // with several changed pre-notifies is added only once.
        val hashSet = HashSet<String>()
        while (iterator.hasNext()) {
            val alarmPreNotify = iterator.next()
            when (current.requestType) {
                // Under type 7, only pre-notifies whose status is not 1 get a dismissTime and are
                // saved. Those with status 1 are left as they are.
                7 ->
                    if (alarmPreNotify.status != 1) {
                        alarmPreNotify.dismissTime = current.currentTimestamp
                        alarmPreNotifyDao.insert(alarmPreNotify)
                    }
                // Under type 11, only status-1 pre-notifies are processed. updateStatus may move
                // them off status 1, and only then are they stamped with now, saved and recorded.
                11 -> {
                    if (alarmPreNotify.status != 1) {
                        AppLogger.logInfo("UpdateEvent", "not activated")
                    } else {
                        val now = current.currentTimestamp
                        alarmPreNotify.updateStatus()
                        var nextAlarm = false
                        if (alarmPreNotify.status != 1) {
                            alarmPreNotify.notificationTime = now
                            nextAlarm = true
                        }
                        if (nextAlarm) {
                            alarmPreNotifyDao.insert(alarmPreNotify)
                            hashSet.add(alarmPreNotify.reminderUuid)
                        }
                    }
                }
            }
        }
        // The changed uuids are appended after those from the earlier loops. setNextPreNotifyAlarm
        // runs only when at least one pre-notify changed.
        if (!hashSet.isEmpty()) {
            val uuidIterator = hashSet.iterator()
            while (uuidIterator.hasNext()) {
                alarmsOfReminder.reminders.add(uuidIterator.next())
            }
            eventManager.setNextPreNotifyAlarm()
        }
        // dispatch is reached on every path through run, including when no uuid was collected.
        rescheduler.dispatch(true, alarmsOfReminder)
    }
}
