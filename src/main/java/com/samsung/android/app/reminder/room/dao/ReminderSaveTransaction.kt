package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.MainImage
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SyncDirtyField
import reminder.attach.AttachedFileUuidSetter
import reminder.attach.ContentsUuidSetter

/**
 * Inserts a reminder together with its alarms, cards, contents and related rows
 * and returns the new reminder id.
 */
internal class ReminderSaveTransaction(
    private val database: ReminderDaoImpl,
    private val reminder: Reminder,
    private val syncDirtyField: SyncDirtyField?
) : (SQLiteConnection) -> Any {

    override fun invoke(connection: SQLiteConnection): Any {
        // The main image is derived before any row is written so the inserted reminder row already
        // carries it.
        MainImage.updateMainImage(reminder)
        val webCardData = reminder.webCardData
        if (webCardData == null) {
            // A missing web card is filled from rows stored under the same uuid, so re-saving a
            // reminder keeps its existing card.
            reminder.webCardData = database.getCardDataDao().getLinkedCardData(reminder.uuid, true)
        }

        if (reminder.cardData == null) {
            reminder.cardData = database.getCardDataDao().getCardData(reminder.uuid, true)
        }

        // A status of 2 with no completion time takes the modified time, so the completion time is
        // never left at zero for that status.
        if (reminder.getItemStatus() == 2 && reminder.getCompletedTime() == 0L) {
            reminder.setCompletedTime(reminder.modifiedTime)
        }

        if (reminder.getToDoCardData() == null) {
            reminder.setToDoCardData(database.getCardDataDao().getCardDataByUuid(reminder.uuid, true))
        }
        // Contents already stored for this uuid are read before the insert and written back at the
        // end, after the reminder's own contents.
        val contentsList = database.getCardDataDao().getAllContents(reminder.getUuid())
        reminder.setContentUri("uuid://reminder.uuid/" + reminder.getUuid())
        // The new row id is narrowed to Int; ids beyond the Int range would wrap.
        val reminderId = database.insert(reminder).toInt()
        database.syncDirtyFieldDao.insert(syncDirtyField)

        reminder.setId(reminderId)
        val reminderUuid = reminder.getUuid()

        val eventType = reminder.getEventType()
        // Only the alarm kinds that the event type uses are tied to the reminder uuid; an alarm
        // kept for another event type keeps its old uuid.
        if (reminder.getAlarmTime() != null && (eventType == 1 || eventType == 4 || eventType == 7)) {
            reminder.getAlarmTime()!!.setReminderUuid(reminderUuid)
        } else if (reminder.getAlarmPlace() != null && (eventType == 5 || eventType == 9)) {
            reminder.getAlarmPlace()!!.setReminderUuid(reminderUuid)
        } else if (reminder.getAlarmOccasion() != null && (eventType == 6 || eventType == 11)) {
            reminder.getAlarmOccasion()!!.setReminderUuid(reminderUuid)
        } else if (reminder.getAlarmTime() != null && reminder.getAlarmPlace() != null && eventType == 8) {
            reminder.getAlarmTime()!!.setReminderUuid(reminderUuid)
            reminder.getAlarmPlace()!!.setReminderUuid(reminderUuid)
        } else if (reminder.getAlarmTime() != null && reminder.getAlarmOccasion() != null && eventType == 10) {
            reminder.getAlarmTime()!!.setReminderUuid(reminderUuid)
            reminder.getAlarmOccasion()!!.setReminderUuid(reminderUuid)
        }


        val files = reminder.getAttachedFileList()
        if (files != null && files.size > 0) {
            files.forEach(AttachedFileUuidSetter(reminderUuid))
        }

        val cardData = reminder.getCardData()
        // A card type of 0 means no card, so such cards are neither tagged here nor inserted
        // below.
        if (cardData != null && cardData.cardType != 0) {
            cardData.setReminderUuid(reminderUuid)
        }

        val webCard = reminder.getWebCardData()
        if (webCard != null && webCard.cardType != 0) {
            webCard.setReminderUuid(reminderUuid)
        }

        val toDoCard = reminder.getToDoCardData()
        if (toDoCard != null && toDoCard.cardType != 0) {
            toDoCard.setReminderUuid(reminderUuid)
        }

        val contents = reminder.getContents()
        if (contents != null && contents.size > 0) {
            contents.forEach(ContentsUuidSetter(reminderUuid))
        }

        val groupShare = reminder.getGroupShare()
        if (groupShare != null && reminder.getGroupType() == 1) {
            groupShare.setReminderUuid(reminderUuid)
        }

        val dates = reminder.getDates()
        dates?.setReminderUuid(reminderUuid)
        // Insert the alarms of the event type and drop the alarm kinds it does not use
        if (reminder.getEventType() > 0) {
            when (reminder.getEventType()) {
                1, 4, 7 -> {
                    reminder.getAlarmTime()?.let {
                        database.insertAlarm(it)
                        database.getAlarmDao().deletePlaceAlarms(reminder.getUuid())
                        database.getAlarmDao().deleteOccasionAlarms(reminder.getUuid())
                    }
                }
                5, 9 -> {
                    reminder.getAlarmPlace()?.let {
                        database.insertAlarm(it)
                        database.getAlarmDao().deleteTimeAlarms(reminder.getUuid())
                        database.getAlarmDao().deleteOccasionAlarms(reminder.getUuid())
                    }
                }
                6, 11 -> {
                    reminder.getAlarmOccasion()?.let {
                        database.insertAlarm(it)
                        database.getAlarmDao().deletePlaceAlarms(reminder.getUuid())
                        database.getAlarmDao().deleteTimeAlarms(reminder.getUuid())
                    }
                }
                8 -> {
                    // For type 8 the occasion alarms are removed only when both the time and place
                    // alarms exist.
                    reminder.getAlarmTime()?.let {
                        database.insertAlarm(it)
                        reminder.getAlarmPlace()?.let {
                            database.insertAlarm(it)
                            database.getAlarmDao().deleteOccasionAlarms(reminder.getUuid())
                        }
                    }
                }
                10 -> {
                    reminder.getAlarmTime()?.let {
                        database.insertAlarm(it)
                        reminder.getAlarmOccasion()?.let {
                            database.insertAlarm(it)
                            database.getAlarmDao().deletePlaceAlarms(reminder.getUuid())
                        }
                    }
                }
            }
        }

        reminder.attachedFileList?.takeIf { it.isNotEmpty() }?.let {
            database.getCardDataDao().insert(it)
            // The list is reloaded after insert so the items carry their stored ids.
            reminder.attachedFileList = database.getCardDataDao().getCardDataListByUuid(reminder.getUuid())
        }

        reminder.cardData?.takeIf { it.cardType != 0 }?.let {
            it.setId(database.getCardDataDao().insertCardData(it).toInt())
        }

        reminder.webCardData?.takeIf { it.cardType != 0 }?.let {
            it.setId(database.getCardDataDao().insertCardData(it).toInt())
        }

        reminder.toDoCardData?.takeIf { it.cardType != 0 }?.let {
            it.setId(database.getCardDataDao().insertCardData(it).toInt())
        }

        reminder.getContents()?.takeIf { it.size > 0 }?.let {
            database.getCardDataDao().insertContents(it)
            reminder.setContents(database.getCardDataDao().getCardDataList(reminder.getUuid(), false))
        }

        reminder.getGroupShare()?.takeIf { reminder.getGroupType() == 1 }?.let {
            it.setId(database.getCardDataDao().insert(it).toInt())
        }

        reminder.dates?.let {
            database.getCardDataDao().insertDates(it)
            reminder.dates = database.getCardDataDao().getDates(reminder.getUuid())
        }

        reminder.dueDate?.let {
            database.getCardDataDao().insertDueDate(it)
            reminder.dueDate = database.getCardDataDao().getDueDateByReminder(reminder.getUuid())
        }

        if (!contentsList.isNullOrEmpty()) {
            database.getCardDataDao().insertContents(contentsList)
        }



        // The space category is looked up from the space id after all inserts and is not written
        // here.
        reminder.spaceCategory = database.relatedDataManager.spaceCategoryDao.getSpaceCategory(reminder.getSpaceId())
        return reminderId
    }
}
