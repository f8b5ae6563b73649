/*
 * Fills in the parts of a Reminder kept in other tables: the alarm chosen by event type, attached
 * files and card data, group share, dates, due date and space category, plus the sync dirty field
 * when asked. loadRelatedData runs the whole sequence, calling loadAlarmData first and
 * loadGroupShare partway through. Every lookup is keyed by the reminder's uuid, except the space
 * category, which uses spaceId.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.DueDate
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Reminder

class ReminderRelatedDataLoader(@JvmField val reminderDao: CardDataDao, @JvmField val alarmDao: AlarmDao, @JvmField val spaceCategoryDao: SpaceCategoryDao, @JvmField val syncDao: SyncDirtyFieldStore) {

    fun loadGroupShare(reminder: Reminder) {
        val reminderUuid = reminder.uuid

        // This is a read-only blocking call outside a transaction. The cast allows null, and the
        // result replaces whatever groupShare the reminder held before.
        reminder.groupShare = performBlocking(
            reminderDao.database,
            true,
            false,
            ReminderGroupShareLookup(reminderUuid, 0)
        ) as GroupShare?
    }

    /**
     * A null reminder is a no-op. withCardData is passed to each card-data getter, and withGroupId
     * only decides whether syncDirtyField is loaded.
     */
    fun loadRelatedData(reminder: Reminder?, withCardData: Boolean, withGroupId: Boolean) {
        if (reminder != null) {
            loadAlarmData(reminder)
            val uuid = reminder.uuid
            reminder.attachedFileList = reminderDao.getCardDataListByUuid(uuid)
            reminder.cardData = reminderDao.getCardData(reminder.uuid, withCardData)
            reminder.webCardData = reminderDao.getLinkedCardData(reminder.uuid, withCardData)
            reminder.toDoCardData = reminderDao.getCardDataByUuid(reminder.uuid, withCardData)
            reminder.contents = reminderDao.getCardDataList(reminder.uuid, withCardData)
            loadGroupShare(reminder)
            reminder.dates = reminderDao.getDates(reminder.uuid)

            // Runs as a read-only blocking query outside a transaction, and a null result leaves
            // dueDate null.
            reminder.dueDate = performBlocking(
                reminderDao.database,
                true,
                false,
                DueDateByReminderQuery(reminder.uuid)
            ) as DueDate?

            reminder.spaceCategory = spaceCategoryDao.querySpaceCategory(reminder.spaceId)
            // When withGroupId is false, syncDirtyField keeps whatever value the reminder already
            // had.
            if (withGroupId) {
                reminder.syncDirtyField = syncDao.getSyncDirtyField(reminder.uuid)
            }
        }
    }

    /**
     * Picks the alarm lookup from eventType. Types 1, 4 and 7 reach the time lookup at the end.
     * Types 5 and 9 load a place, and 6 and 11 load an occasion. Type 8 loads a time and a place,
     * and type 10 loads a time and an occasion, each pair going to setAlarmTimeOrPlaceOccasion.
     * Any other value loads nothing. For example, eventType 7 falls through the empty branch and
     * sets only alarmTime, while eventType 3 returns with no alarm set.
     */
    fun loadAlarmData(reminder: Reminder) {
        val eventType = reminder.eventType
        if (eventType != 1) {
            when (eventType) {
                // these event types use the time alarm loaded below
                4, 7 -> {
                }
                5, 9 -> {
                    reminder.alarmPlace = alarmDao.getPlaceByReminderUuid(reminder.uuid)
                    return
                }
                6, 11 -> {
                    reminder.alarmOccasion = alarmDao.getOccasionByReminderUuid(reminder.uuid)
                    return
                }
                8 -> {
                    val time = alarmDao.getTimeByReminderUuid(reminder.uuid)
                    val place = alarmDao.getPlaceByReminderUuid(reminder.uuid)
                    reminder.setAlarmTimeOrPlaceOccasion(time, place, null)
                    return
                }
                10 -> {
                    val alarmTime = alarmDao.getTimeByReminderUuid(reminder.uuid)
                    val alarmOccasion = alarmDao.getOccasionByReminderUuid(reminder.uuid)
                    reminder.setAlarmTimeOrPlaceOccasion(alarmTime, null, alarmOccasion)
                    return
                }
                else -> return
            }
        }

        // Reached only for event types 1, 4 and 7; every other branch returns before this line.
        reminder.alarmTime = alarmDao.getTimeByReminderUuid(reminder.uuid)
    }
}
