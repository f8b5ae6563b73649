/*
 * Re-creates stored reminders as new rows and retires the originals, and runs batched status and
 * checked-state updates through the DAOs it is given. copyReminders reads each stored reminder and
 * builds a fresh Reminder whose child records (alarm, dates, files, cards, contents, group share)
 * all carry id -1 and the copy's uuid. It inserts the copy, then deletes the original's entry and
 * runs the uuid replacement, in that order. The other two methods cut uuid lists into chunks of at
 * most 999 and issue one update per chunk.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import app.alarm.ReminderModelFactory
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * The DAOs are used as given, except that the insert casts reminderDaoBase to ReminderDaoImpl, so
 * any other implementation fails there with a ClassCastException.
 */
class ReminderCopier(
    val reminderDaoBase: ReminderDaoBase,
    val cardDataDao: CardDataDao,
    val alarmDao: AlarmDao,
    val datesDao: SyncDirtyFieldStore,
    val syncDao: TrashReader
) {

    /**
     * Copies each stored reminder matching the given ones into a new reminder and saves it,
     * adds a title contents entry when the stored reminder has no contents, then deletes the
     * original's entry and runs an update with the copy's uuid.
     */
    fun copyReminders(originalReminders: List<Reminder>, factory: ReminderModelFactory) {
        // Originals are handled one at a time, so an exception on one leaves the earlier ones
        // fully processed and the later ones untouched.
        for (originalReminder in originalReminders) {
            val uuid = originalReminder.uuid
            // The original's uuid is used as the cloud uuid for the lookup; when nothing is found,
            // this original is skipped with nothing inserted, deleted or updated.
            val reminderUuidNewSecond = reminderDaoBase.getReminderByCloudUuid(uuid)
            if (reminderUuidNewSecond != null) {
                // The copy starts empty, and only the fields set below are carried over;
                // itemStatus is forced to 2 whatever the stored value is.
                val reminderUuidNew = Reminder()
                val eventType: Int = reminderUuidNewSecond.getEventType()
                reminderUuidNew.setEventType(eventType)
                reminderUuidNew.itemStatus = 2
                reminderUuidNew.itemColor = reminderUuidNewSecond.itemColor
                reminderUuidNew.title = reminderUuidNewSecond.title
                reminderUuidNew.iconImage = reminderUuidNewSecond.iconImage
                reminderUuidNew.mainImageName = reminderUuidNewSecond.mainImageName
                reminderUuidNew.mainImageType = reminderUuidNewSecond.mainImageType
                reminderUuidNew.groupId = reminderUuidNewSecond.groupId
                reminderUuidNew.spaceId = reminderUuidNewSecond.spaceId
                reminderUuidNew.groupType = reminderUuidNewSecond.groupType
                reminderUuidNew.favorite = reminderUuidNewSecond.favorite
                // The labelled block lets return@copyAlarm abandon only the alarm copy when a
                // needed part is missing, while dates, files, cards and contents are still copied
                // below.
                run<Unit> copyAlarm@{
                    when (eventType) {
                        // Event types 1, 4 and 7 need only a time alarm; when the stored one is
                        // null the copy simply has no alarm.
                        1, 4, 7 -> {
                            // time
                            val alarmTime = reminderUuidNewSecond.getAlarmTime()
                            if (alarmTime != null) {
                                // The new alarm gets id -1 and the copy's uuid; only alert type,
                                // remind time and tpo type come from the stored alarm.
                                val time = AlarmTime(
                                    -1,
                                    reminderUuidNew.uuid,
                                    0,
                                    alarmTime.alertType,
                                    alarmTime.remindTime,
                                    0,
                                    alarmTime.tpoType
                                )
                                // Every recreated alarm part, and the dates below, get eventStatus
                                // 3.
                                time.eventStatus = 3
                                reminderUuidNew.setAlarmTime(time)
                            }
                        }

                        // Types 5 and 9 copy the place alarm field by field, including
                        // coordinates, geofence id, during-option times and radius.
                        5, 9 -> {
                            // place
                            val alarmPlaceSecond = reminderUuidNewSecond.getAlarmPlace() ?: return@copyAlarm
                            val place = AlarmPlace(
                                -1,
                                reminderUuidNew.uuid,
                                0,
                                alarmPlaceSecond.alertType,
                                alarmPlaceSecond.transitionType,
                                alarmPlaceSecond.prevTransitionType,
                                alarmPlaceSecond.latitude,
                                alarmPlaceSecond.longitude,
                                alarmPlaceSecond.address,
                                alarmPlaceSecond.locality,
                                alarmPlaceSecond.geofenceId,
                                alarmPlaceSecond.placeOfInterest,
                                alarmPlaceSecond.unifiedProfileType,
                                alarmPlaceSecond.unifiedProfileName,
                                alarmPlaceSecond.duringOptionStartTime,
                                alarmPlaceSecond.duringOptionEndTime,
                                alarmPlaceSecond.radius
                            )
                            place.eventStatus = 3
                            reminderUuidNew.setAlarmPlace(place)
                        }

                        6, 11 -> {
                            // occasion
                            val alarmOccasionSecond = reminderUuidNewSecond.getAlarmOccasion() ?: return@copyAlarm
                            val occasion = AlarmOccasion(
                                -1,
                                reminderUuidNew.uuid,
                                0,
                                alarmOccasionSecond.alertType,
                                alarmOccasionSecond.occasionKey,
                                alarmOccasionSecond.occasionType,
                                alarmOccasionSecond.occasionEventType,
                                alarmOccasionSecond.occasionEventRepeatType,
                                alarmOccasionSecond.occasionEventInfo1,
                                alarmOccasionSecond.occasionEventInfo2,
                                alarmOccasionSecond.occasionName,
                                alarmOccasionSecond.occasionInfo1,
                                alarmOccasionSecond.occasionInfo2,
                                alarmOccasionSecond.occasionInfo3,
                                alarmOccasionSecond.duringOptionStartTime,
                                alarmOccasionSecond.duringOptionEndTime
                            )
                            // The status is set on the object concreteAlarmOccasion returns, and
                            // that same object is attached, so this holds whether or not that call
                            // returns a new instance.
                            val confOccasion = occasion.concreteAlarmOccasion
                            confOccasion.eventStatus = 3
                            reminderUuidNew.setAlarmOccasion(confOccasion)
                        }

                        // Both parts are required: if either the time or the place is missing, the
                        // copy gets neither, not just the one that exists.
                        8 -> {
                            // time plus place
                            val alarmTimeSecond2 = reminderUuidNewSecond.getAlarmTime() ?: return@copyAlarm
                            val alarmPlaceSecond2 = reminderUuidNewSecond.getAlarmPlace() ?: return@copyAlarm
                            val time2 = AlarmTime(
                                -1,
                                reminderUuidNew.uuid,
                                0,
                                alarmTimeSecond2.alertType,
                                alarmTimeSecond2.remindTime,
                                0,
                                alarmTimeSecond2.tpoType
                            )
                            time2.eventStatus = 3
                            val place2 = AlarmPlace(
                                -1,
                                reminderUuidNew.uuid,
                                0,
                                alarmPlaceSecond2.alertType,
                                alarmPlaceSecond2.transitionType,
                                alarmPlaceSecond2.prevTransitionType,
                                alarmPlaceSecond2.latitude,
                                alarmPlaceSecond2.longitude,
                                alarmPlaceSecond2.address,
                                alarmPlaceSecond2.locality,
                                alarmPlaceSecond2.geofenceId,
                                alarmPlaceSecond2.placeOfInterest,
                                alarmPlaceSecond2.unifiedProfileType,
                                alarmPlaceSecond2.unifiedProfileName,
                                alarmPlaceSecond2.duringOptionStartTime,
                                alarmPlaceSecond2.duringOptionEndTime,
                                alarmPlaceSecond2.radius
                            )
                            place2.eventStatus = 3
                            // The occasion argument is null because type 8 combines only time and
                            // place.
                            reminderUuidNew.setAlarmTimeOrPlaceOccasion(
                                time2,
                                place2,
                                null as AlarmOccasion?
                            )
                        }

                        // Same rule as type 8: a missing time or a missing occasion drops both
                        // from the copy.
                        10 -> {
                            // time plus occasion
                            val alarmTimeSecond3 = reminderUuidNewSecond.getAlarmTime() ?: return@copyAlarm
                            val alarmOccasionSecond2 = reminderUuidNewSecond.getAlarmOccasion() ?: return@copyAlarm
                            val time3 = AlarmTime(
                                -1,
                                reminderUuidNew.uuid,
                                0,
                                alarmTimeSecond3.alertType,
                                alarmTimeSecond3.remindTime,
                                0,
                                alarmTimeSecond3.tpoType
                            )
                            time3.eventStatus = 3
                            val occasion2 = AlarmOccasion(
                                -1,
                                reminderUuidNew.uuid,
                                0,
                                alarmOccasionSecond2.alertType,
                                alarmOccasionSecond2.occasionKey,
                                alarmOccasionSecond2.occasionType,
                                alarmOccasionSecond2.occasionEventType,
                                alarmOccasionSecond2.occasionEventRepeatType,
                                alarmOccasionSecond2.occasionEventInfo1,
                                alarmOccasionSecond2.occasionEventInfo2,
                                alarmOccasionSecond2.occasionName,
                                alarmOccasionSecond2.occasionInfo1,
                                alarmOccasionSecond2.occasionInfo2,
                                alarmOccasionSecond2.occasionInfo3,
                                alarmOccasionSecond2.duringOptionStartTime,
                                alarmOccasionSecond2.duringOptionEndTime
                            )
                            val confOccasion2 = occasion2.concreteAlarmOccasion
                            confOccasion2.eventStatus = 3
                            reminderUuidNew.setAlarmTimeOrPlaceOccasion(
                                time3,
                                null as AlarmPlace?,
                                confOccasion2
                            )
                        }

                        else -> {
                            // Any other event type, for example 2 or 3, copies no alarm, but the
                            // reminder itself is still copied and inserted.
                            AppLogger.logWarn(
                                "ModelUtils",
                                "[copyAlarm] wrong eventType: $eventType"
                            )
                        }
                    }
                }
                if (reminderUuidNewSecond.getDates() != null) {
                    // The stored start and end times fill both pairs of time arguments, and the
                    // eighth argument is left null.
                    val datesNew = Dates(
                        -1,
                        reminderUuidNew.uuid,
                        reminderUuidNewSecond.getDates()!!.startTime,
                        reminderUuidNewSecond.getDates()!!.endTime,
                        reminderUuidNewSecond.getDates()!!.allDay,
                        reminderUuidNewSecond.getDates()!!.startTime,
                        reminderUuidNewSecond.getDates()!!.endTime,
                        null as String?,
                        reminderUuidNewSecond.getDates()!!.preNotifyInfo
                    )
                    datesNew.eventStatus = 3
                    reminderUuidNew.setDates(datesNew)
                }
                // A null file list and an empty one are treated alike: the copy gets no list set
                // at all.
                if (reminderUuidNewSecond.getAttachedFileList() != null && !reminderUuidNewSecond.getAttachedFileList()
                        !!.isEmpty()
                ) {
                    val attachedFileList = ArrayList<AttachedFile>()
                    for (attachedFileSecond in reminderUuidNewSecond.getAttachedFileList()!!) {
                        // Only name, resize flag, hash and local position are passed to each new
                        // file entry.
                        attachedFileList.add(
                            AttachedFile(
                                -1,
                                reminderUuidNew.uuid,
                                attachedFileSecond.fileName,
                                attachedFileSecond.isResized,
                                attachedFileSecond.resizeImageHash,
                                attachedFileSecond.localPosition
                            )
                        )
                    }
                    reminderUuidNew.setAttachedFileList(attachedFileList)
                }
                // A card with cardType 0 counts as absent and is not copied; the web and to-do
                // cards below use the same test.
                if (reminderUuidNewSecond.getCardData() != null && reminderUuidNewSecond.getCardData()
                        !!.cardType != 0
                ) {
                    // The new card keeps the type and all five data fields but takes id -1 and the
                    // copy's uuid.
                    val cardData = CardData(
                        -1,
                        reminderUuidNew.uuid,
                        reminderUuidNewSecond.getCardData()!!.cardType,
                        reminderUuidNewSecond.getCardData()!!.data1,
                        reminderUuidNewSecond.getCardData()!!.data2,
                        reminderUuidNewSecond.getCardData()!!.data3,
                        reminderUuidNewSecond.getCardData()!!.data4,
                        reminderUuidNewSecond.getCardData()!!.data5
                    )
                    reminderUuidNew.setCardData(cardData)
                }
                if (reminderUuidNewSecond.getWebCardData() != null && reminderUuidNewSecond.getWebCardData()
                        !!.cardType != 0
                ) {
                    val cardData2 = CardData(
                        -1,
                        reminderUuidNew.uuid,
                        reminderUuidNewSecond.getWebCardData()!!.cardType,
                        reminderUuidNewSecond.getWebCardData()!!.data1,
                        reminderUuidNewSecond.getWebCardData()!!.data2,
                        reminderUuidNewSecond.getWebCardData()!!.data3,
                        reminderUuidNewSecond.getWebCardData()!!.data4,
                        reminderUuidNewSecond.getWebCardData()!!.data5
                    )
                    reminderUuidNew.setWebCardData(cardData2)
                }
                if (reminderUuidNewSecond.toDoCardData != null && reminderUuidNewSecond.toDoCardData
                        !!.cardType != 0
                ) {
                    val cardData3 = CardData(
                        -1,
                        reminderUuidNew.uuid,
                        reminderUuidNewSecond.toDoCardData!!.cardType,
                        reminderUuidNewSecond.toDoCardData!!.data1,
                        reminderUuidNewSecond.toDoCardData!!.data2,
                        reminderUuidNewSecond.toDoCardData!!.data3,
                        reminderUuidNewSecond.toDoCardData!!.data4,
                        reminderUuidNewSecond.toDoCardData!!.data5
                    )
                    reminderUuidNew.toDoCardData = cardData3
                }
                // With no stored contents (null or size 0) and a non-empty title, the copy gets
                // one type-1 unchecked entry holding the title, e.g. title "Buy milk" gives [(1,
                // "Buy milk", false)]; otherwise every stored entry is copied with its type, text
                // and checked flag.
                if (reminderUuidNewSecond.getContents() == null || reminderUuidNewSecond.getContents()!!.size <= 0) {
                    if (reminderUuidNewSecond.title != null && !reminderUuidNewSecond.title
                            !!.isEmpty()
                    ) {
                        val contentsList = ArrayList<Contents>()
                        contentsList.add(
                            Contents(
                                -1,
                                reminderUuidNew.uuid,
                                1,
                                reminderUuidNewSecond.title,
                                false
                            )
                        )
                        reminderUuidNew.setContents(contentsList)
                    }
                } else {
                    val contentsList2 = ArrayList<Contents>()
                    for (data in reminderUuidNewSecond.getContents()!!) {
                        contentsList2.add(
                            Contents(
                                -1,
                                reminderUuidNew.uuid,
                                data.contentsType,
                                data.text,
                                data.isChecked
                            )
                        )
                    }
                    reminderUuidNew.setContents(contentsList2)
                }
                // A group share is created only for groupType 1 when the stored reminder has one,
                // and only the copy's uuid is set on it.
                if (reminderUuidNewSecond.groupShare != null && reminderUuidNewSecond.groupType == 1) {
                    val groupShare = GroupShare(-1, reminderUuidNew.uuid)
                    reminderUuidNew.groupShare = groupShare
                }
                // The copy's uuid is kept for the uuid replacement at the end.
                val uuid2 = reminderUuidNew.uuid
                // completedTime takes the copy's own modifiedTime, not the stored reminder's.
                reminderUuidNew.completedTime = reminderUuidNew.modifiedTime
                // The insert runs on a writable connection inside its own transaction and
                // completes before any of the steps below start.
                val reminderDao = reminderDaoBase as ReminderDaoImpl
                (performBlocking(
                    reminderDao.db,
                    false,
                    true,
                    ReminderInsert2(reminderDao, reminderUuidNew)
                ) as Number).toInt()
                // Only a stored reminder without contents gets its title stored as contents
                if (reminderUuidNewSecond.getContents() == null || reminderUuidNewSecond.getContents()!!.size <= 0) {
                    val title = reminderUuidNewSecond.title
                    if (title != null && title.length != 0) {
                        // This entry carries the stored reminder's uuid, not the copy's, so it is
                        // added for the stored reminder on top of the title entry the copy already
                        // received.
                        val contentsNew = Contents(
                            -1,
                            reminderUuidNewSecond.uuid,
                            1,
                            reminderUuidNewSecond.title,
                            false
                        )
                        (performBlocking(
                            cardDataDao.database,
                            false,
                            true,
                            ContentsInsertTransaction(cardDataDao, contentsNew)
                        ) as Number).toLong()
                    }
                }
                // The delete is keyed by the original's uuid, the same value used for the cloud
                // lookup above.
                val deleteUuidList = mutableListOf(originalReminder.uuid)
                syncDao.deleteByUuids(deleteUuidList)

                val originalUuid = originalReminder.uuid
                // One timestamp is taken per original and passed to the replacement.
                val currentTime = System.currentTimeMillis()
                // The copy is already stored by now, so an exception in the delete or in this
                // update leaves the copy inserted.
                performBlocking(
                    syncDao.database,
                    false,
                    true,
                    ReplaceReminderUuid(syncDao, originalUuid, currentTime, uuid2)
                )
            }
        }
    }

    /**
     * Splits the uuids into batches and updates the item status of each batch,
     * using the current time when no positive modified time is given.
     */
    fun rescheduleAlarms(status: Int, modifiedTime: Long, uuids: List<String?>) {
        // Each chunk holds at most 999 uuids, e.g. 2500 uuids give batches of 999, 999 and 502.
        for (batch in uuids.chunked(999) as ArrayList<List<String?>>) {
            // With modifiedTime 0 or negative the clock is read once per batch, so batches can get
            // different times; a positive value is shared by all of them.
            val time = if (modifiedTime > 0) modifiedTime else System.currentTimeMillis()
            // Null uuids are dropped here, so a batch can reach the DAO with fewer entries than
            // its chunk, or with none.
            reminderDaoBase.updateItemStatus(status, time, batch.filterNotNull())
        }
    }

    /**
     * Splits the reminder uuids into batches and runs the isChecked update of the contents for each batch.
     */
    fun updateCheckedContents(reminderUuids: List<String?>) {
        for (batch in reminderUuids.chunked(999) as ArrayList<List<String?>>) {
            // ContentsBatchUpdateTask binds the isChecked value at index 1 and the batch's ids
            // from index 2, so the built IN clause must hold one placeholder per batch entry,
            // nulls included.
            val updateQuery = SqlInClauseBuilder.buildInClause(
                batch,
                StringBuilder("UPDATE contents SET isChecked = ? WHERE reminder_uuid IN ("),
                ")",
                "toString(...)"
            )
            // Each batch runs in its own transaction, so a failure partway leaves the earlier
            // batches applied.
            performBlocking(cardDataDao.database, false, true, ContentsBatchUpdateTask(updateQuery, batch))
        }
    }
}
