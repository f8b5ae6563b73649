/*
 * Saves a new reminder and its dependent rows in one call on a shared connection. It first fills
 * in any missing web, card and to-do card data by uuid and reads the existing contents. It then
 * inserts the reminder row to get its id and copies the reminder uuid onto each child object. Next
 * it inserts the alarms, files, cards, contents, group share, dates and due date, and rereads
 * several of them back onto the reminder. The order matters: each child must carry the uuid before
 * it is inserted, and the contents read at the start are written back last.
 */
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
        MainImage.updateMainImage(reminder)
        val webCardData = reminder.webCardData
        // Missing web, card and to-do card data are loaded by reminder uuid, so the uuid stamping
        // and the inserts below also cover them.
        if (webCardData == null) {
            reminder.webCardData = database.getContentsDao().getLinkedCardData(reminder.uuid, true)
        }

        if (reminder.cardData == null) {
            reminder.cardData = database.getContentsDao().getCardData(reminder.uuid, true)
        }

        // itemStatus 2 with no completion time copies modifiedTime in, so modifiedTime 1000 gives
        // completedTime 1000. A nonzero completedTime is kept.
        if (reminder.itemStatus == 2 && reminder.completedTime == 0L) {
            reminder.completedTime = reminder.modifiedTime
        }

        if (reminder.toDoCardData == null) {
            reminder.toDoCardData = database.getContentsDao().getCardDataByUuid(reminder.uuid, true)
        }
        // Contents already marked deleted for Graph (synced) are read before the insert and written back at the
        // end, after the reminder's own contents.
        val contentsList = ContentsQuery2(reminder.uuid, 0).invoke(connection) as List<com.samsung.android.app.reminder.model.type.Contents>
        // contentUri is built from a fixed prefix plus the uuid and set before the insert, so the
        // inserted object already carries it.
        reminder.contentUri = "uuid://reminder.uuid/" + reminder.uuid
        // The generated row id is narrowed to Int and becomes both reminder.id and the return
        // value. syncDirtyField is inserted on the same connection right after.
        val reminderId = database.converter.insertAndReturnId(connection, reminder).toInt()
        database.syncDirtyFieldDao.adapter.insert(connection, syncDirtyField)

        reminder.id = reminderId
        val reminderUuid = reminder.uuid

        // The branches are tried in order and only the first match runs. Type 8 needs both time
        // and place alarms and type 10 needs both time and occasion alarms; otherwise no alarm
        // gets the uuid.
        val eventType = reminder.getEventType()
        if (reminder.getAlarmTime() != null && (eventType == 1 || eventType == 4 || eventType == 7)) {
            reminder.getAlarmTime()!!.reminderUuid = reminderUuid
        } else if (reminder.getAlarmPlace() != null && (eventType == 5 || eventType == 9)) {
            reminder.getAlarmPlace()!!.reminderUuid = reminderUuid
        } else if (reminder.getAlarmOccasion() != null && (eventType == 6 || eventType == 11)) {
            reminder.getAlarmOccasion()!!.reminderUuid = reminderUuid
        } else if (reminder.getAlarmTime() != null && reminder.getAlarmPlace() != null && eventType == 8) {
            reminder.getAlarmTime()!!.reminderUuid = reminderUuid
            reminder.getAlarmPlace()!!.reminderUuid = reminderUuid
        } else if (reminder.getAlarmTime() != null && reminder.getAlarmOccasion() != null && eventType == 10) {
            reminder.getAlarmTime()!!.reminderUuid = reminderUuid
            reminder.getAlarmOccasion()!!.reminderUuid = reminderUuid
        }


        // A child gets the uuid only when it is present: lists need at least one element, cards a
        // nonzero cardType, groupShare a groupType of 1, and dates only needs to be non-null.
        val files = reminder.getAttachedFileList()
        if (files != null && files.size > 0) {
            files.forEach(AttachedFileUuidSetter(reminderUuid))
        }

        val cardData = reminder.getCardData()
        if (cardData != null && cardData.cardType != 0) {
            cardData.reminderUuid = reminderUuid
        }

        val webCard = reminder.getWebCardData()
        if (webCard != null && webCard.cardType != 0) {
            webCard.reminderUuid = reminderUuid
        }

        val toDoCard = reminder.toDoCardData
        if (toDoCard != null && toDoCard.cardType != 0) {
            toDoCard.reminderUuid = reminderUuid
        }

        val contents = reminder.getContents()
        if (contents != null && contents.size > 0) {
            contents.forEach(ContentsUuidSetter(reminderUuid))
        }

        val groupShare = reminder.groupShare
        if (groupShare != null && reminder.groupType == 1) {
            groupShare.reminderUuid = reminderUuid
        }

        val dates = reminder.getDates()
        dates?.reminderUuid = reminderUuid
        // Insert the alarms of the event type and drop the alarm kinds it does not use
        if (reminder.getEventType() > 0) {
            when (reminder.getEventType()) {
                // Each case deletes only after its alarm is inserted, and only if that alarm is
                // non-null. An eventType not listed here inserts no alarm.
                1, 4, 7 -> {
                    reminder.getAlarmTime()?.let {
                        database.insertAlarm(it)
                        database.getAlarmDao().deleteAlarmTimesByReminderUuid(reminder.uuid)
                        database.getAlarmDao().deleteByReminderUuid(reminder.uuid)
                    }
                }
                5, 9 -> {
                    reminder.getAlarmPlace()?.let {
                        database.insertAlarm(it)
                        database.getAlarmDao().deleteLocationEventsByReminderUuid(reminder.uuid)
                        database.getAlarmDao().deleteByReminderUuid(reminder.uuid)
                    }
                }
                6, 11 -> {
                    reminder.getAlarmOccasion()?.let {
                        database.insertAlarm(it)
                        database.getAlarmDao().deleteAlarmTimesByReminderUuid(reminder.uuid)
                        database.getAlarmDao().deleteLocationEventsByReminderUuid(reminder.uuid)
                    }
                }
                // The place alarm is inserted only when a time alarm exists, and
                // deleteByReminderUuid runs only when both exist.
                8 -> {
                    reminder.getAlarmTime()?.let {
                        database.insertAlarm(it)
                        reminder.getAlarmPlace()?.let {
                            database.insertAlarm(it)
                            database.getAlarmDao().deleteByReminderUuid(reminder.uuid)
                        }
                    }
                }
                // This follows the same nesting as type 8: the occasion alarm and the deletion of
                // alarm times both need the time alarm to be present.
                10 -> {
                    reminder.getAlarmTime()?.let {
                        database.insertAlarm(it)
                        reminder.getAlarmOccasion()?.let {
                            database.insertAlarm(it)
                            database.getAlarmDao().deleteAlarmTimesByReminderUuid(reminder.uuid)
                        }
                    }
                }
            }
        }

        // After the insert, the attached files are reread by uuid and replace the in-memory list,
        // as contents and dates are below.
        reminder.attachedFileList?.takeIf { it.isNotEmpty() }?.let {
            database.getContentsDao().cardDataInserter.insert(connection, it)
            reminder.attachedFileList = database.getContentsDao().getCardDataListByUuid(reminder.uuid)
        }

        // Each card with a nonzero cardType gets its generated row id back, narrowed to Int.
        reminder.cardData?.takeIf { it.cardType != 0 }?.let {
            it.id = database.getContentsDao().insertCardData(it).toInt()
        }

        reminder.webCardData?.takeIf { it.cardType != 0 }?.let {
            it.id = database.getContentsDao().insertCardData(it).toInt()
        }

        reminder.toDoCardData?.takeIf { it.cardType != 0 }?.let {
            it.id = database.getContentsDao().insertCardData(it).toInt()
        }

        reminder.getContents()?.takeIf { it.size > 0 }?.let {
            database.getContentsDao().insertContents(it)
            reminder.setContents(database.getContentsDao().getCardDataList(reminder.uuid, false))
        }

        // groupShare is inserted only for groupType 1, and its generated id is stored back on it.
        reminder.groupShare?.takeIf { reminder.groupType == 1 }?.let {
            it.id = database.getContentsDao().cardDataQuery.insertAndReturnId(connection, it).toInt()
        }

        reminder.dates?.let {
            database.getContentsDao().insertDates(it)
            reminder.dates = database.getContentsDao().getDates(reminder.uuid)
        }

        // The due date is inserted, then reread on the same connection to replace the object on
        // the reminder.
        reminder.dueDate?.let {
            database.getContentsDao().cardDataListQuery.insertAndReturnId(connection, it)
            reminder.dueDate = DueDateByReminderQuery(reminder.uuid).invoke(connection)
        }

        // isNullOrEmpty covers both a null query result and an empty list.
        if (!contentsList.isNullOrEmpty()) {
            database.getContentsDao().insertContents(contentsList)
        }



        // spaceCategory is looked up by spaceId only after every row has been written.
        reminder.spaceCategory = database.relatedDataManager.spaceCategoryDao.querySpaceCategory(reminder.spaceId)
        return reminderId
    }
}
