/*
 * Runs one background job chosen by a type code: type 0 saves a reminder held by a
 * CardDataUpdater, and any other code ends multi-selection mode on a MultiSelectionHelper. The
 * save runs in a fixed order. First it adjusts each alarm and the dates, then reads the stored
 * alarm, dates and pre-notify rows. Next it computes sync dirty flags against the stored reminder
 * and merges stored attachments, cards, contents, due date and sync state into the new reminder.
 * Then it writes the reminder in one ReminderSaveTransaction. Only after that does it re-arm
 * alarms, dates and pre-notify from the state captured earlier, delete replaced image files and
 * dispatch a ReminderResult.
 */
package app.alarm

import android.content.Context
import android.text.TextUtils
import androidx.room.util.performBlocking
import app.reminder.util.ModelUtils
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmPreNotify
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.DueDate
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SyncDirtyField
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ContentsDeleteAndMark
import com.samsung.android.app.reminder.room.dao.DueDateInsertAction
import com.samsung.android.app.reminder.room.dao.InsertAlarmListTransaction
import com.samsung.android.app.reminder.room.dao.ReminderByUuidQuery3
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.ReminderSaveTransaction
import com.samsung.android.app.reminder.ui.list.category.setting.MultiSelectionHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * run() reads mType once to pick a branch; mPayload must be the type that branch casts to, or the
 * cast throws ClassCastException.
 */
class ReminderUpdateTask(payload: Any, type: Int) : Runnable {
    private val mType = type
    private val mPayload = payload

    override fun run() {
        when (mType) {
            TYPE_CARD_DATA_INSERT -> {
                // The updater supplies the daos, the pending file-name set, the event manager and,
                // through its listener, the request.
                val updater = mPayload as CardDataUpdater
                val dao: CardDataDao = updater.cardDataDao
                val baseDao: ReminderDaoBase = updater.reminderDao
                val fileNames: HashSet<String> = updater.pendingData4
                val eventManager: EventManager = updater.placeCleaner
                // The listener must be a ReminderRequest; the same cast is repeated further down.
                val request: ReminderRequest = updater.listener as ReminderRequest
                val reminder: Reminder = request.reminder
                AppLogger.logInfo(
                    "InsertReminder",
                    "uuid " + reminder.uuid + ", id " + reminder.id
                )
                // An id of zero or below marks a reminder not yet stored; insertFlag then skips
                // the stored-reminder comparison and merge, and becomes the result's dirty flag.
                val insertFlag = reminder.id <= 0
                val list: List<Alarm> = reminder.alarmList
                // With no alarms, or only alarms that EmptyAlarmPredicate accepts, the event type
                // is reset to 0 before saving.
                if (list.isEmpty() || list.stream().allMatch(EmptyAlarmPredicate())) {
                    reminder.setEventType(0)
                }
                val requestType: RequestType = request.requestType
                // convertFlag is true for every request type except GEAR, CLOUD, GROUP_SHARE and
                // GRAPH, and tells AlarmSnoozeConsumer whether to activate each alarm.
                val convertFlag: Boolean =
                    if (requestType == RequestType.GEAR || requestType == RequestType.CLOUD || requestType == RequestType.GROUP_SHARE || requestType == RequestType.GRAPH) false else true
                val alarmList: List<Alarm> = reminder.alarmList
                // Each alarm runs one blocking query for its stored counterpart and may have its
                // snooze cleared or be activated, so the alarms written below are already
                // adjusted.
                alarmList.forEach(AlarmSnoozeConsumer(updater, convertFlag, request))

                // Compare the stored alarm events with the new ones before saving
                val alarmTime: AlarmTime? = reminder.alarmTime
                val uuid: String = reminder.uuid
                val context: Context = eventManager.context
                val alarmDao: AlarmDao = eventManager.alarmDao
                val datesDao: CardDataDao = eventManager.datesDao
                val preNotifyDao: AlarmPreNotifyDao = eventManager.preNotifyDao
                AppLogger.logInfo("EventManager", "updateAlarmWithoutDBUpdate")
                // These stored rows are read before the save, so they still hold the previous
                // state used to decide what to cancel and re-arm.
                val oldAlarm: AlarmTime? = alarmDao.getTimeByReminderUuid(uuid)
                val place: AlarmPlace? = alarmDao.getPlaceByReminderUuid(uuid)
                val occasion: AlarmOccasion? = alarmDao.getOccasionByReminderUuid(uuid)
                // Pre-notify rows are captured now so they can be rescheduled after the save.
                val timeNeedUpdate: Boolean = AlarmTime.needPreNotifyUpdate(oldAlarm, alarmTime)
                val alarmPreNotifyIdList = preNotifyDao.findByReminderUuid(uuid)
                // Stored place and occasion alarms with eventStatus 1 are cancelled before the
                // save, whatever the new alarms hold.
                if (place != null && place.eventStatus == 1) {
                    EventManager.cancelPlaceAlarm(context, place)
                }
                if (occasion != null && occasion.eventStatus == 1) {
                    EventManager.cancelOccasionAlarm(context, occasion)
                }
                // Alarm events are re-armed after saving when the old alarm was active, when any
                // new alarm passes AlarmCheckMapper(0) (active), or when any stored row passes
                // AlarmSnoozeFilter(0) (snoozed).
                var resetAlarmEvent = oldAlarm != null && oldAlarm.eventStatus == 1
                if (alarmList.stream().anyMatch { AlarmCheckMapper(0).invoke(it) == true }) {
                    resetAlarmEvent = true
                }
                if (listOfNotNull(oldAlarm, place, occasion).stream().anyMatch { AlarmSnoozeFilter(0).invoke(it) == true }) {
                    resetAlarmEvent = true
                }

                val dates: Dates? = reminder.dates
                // Dates get the same treatment as alarms: snooze cleared when changed or
                // completed, then activated unless the request type is GEAR, CLOUD, GROUP_SHARE or
                // GRAPH. Unlike alarms, dates are activated even for a completed reminder.
                if (dates != null) {
                    val checkDate: Dates? = datesDao.getDates(reminder.uuid)
                    if (!Dates.isEqual(dates, checkDate) || reminder.isCompleted) {
                        dates.snoozeTime = 0L
                    }
                    val gearType: RequestType = (updater.listener as ReminderRequest).requestType
                    val gearFlag =
                        gearType == RequestType.GEAR || gearType == RequestType.CLOUD || gearType == RequestType.GROUP_SHARE || gearType == RequestType.GRAPH
                    if (!gearFlag) {
                        dates.activateDatesInfo(false)
                    }
                }
                val datesUuid: String = reminder.uuid
                AppLogger.logInfo("EventManager", "updateDatesWithoutDBUpdate")
                // oldDates reads the same stored row as checkDate did; both reads come before the
                // save.
                val oldDates: Dates? = datesDao.getDates(datesUuid)
                val datesNeedUpdate: Boolean = Dates.needPreNotifyUpdate(oldDates, dates)
                // Same query as alarmPreNotifyIdList for the same uuid, so both lists hold the
                // reminder's pre-notify rows as they were before the save.
                val datesPreNotifyIdList = preNotifyDao.findByReminderUuid(datesUuid)
                // Dates are re-armed after saving if the old or new dates are active (eventStatus
                // 1) or the old dates were snoozed; old dates with both statuses 0 but any
                // positive snoozeTime still set this true.
                var resetDatesEvent =
                    oldDates != null && oldDates.eventStatus == 1 || dates != null && dates.eventStatus == 1
                if (oldDates != null && oldDates.snoozeTime > 0L) {
                    resetDatesEvent = true
                }
                // fileNames belongs to the updater and is emptied here so only names queued by
                // this run reach deleteImageFiles at the end.
                fileNames.clear()

                // An update starts from the stored dirty field row, or a fresh one when none
                // exists; an insert always starts fresh.
                val syncDirty: SyncDirtyField =
                    (if (!insertFlag) updater.locationDao.getSyncDirtyField(reminder.uuid) else null)
                        ?: SyncDirtyField(reminder.uuid)
                val dirtyType: RequestType = request.requestType
                // Flags are computed by comparison only for updates whose request type is not
                // GRAPH, CLOUD or GROUP_SHARE, so GEAR and LOCAL updates take this path. Each flag
                // is OR-ed with its stored value, so a flag already set stays set.
                if (dirtyType != RequestType.GRAPH && dirtyType != RequestType.CLOUD && dirtyType != RequestType.GROUP_SHARE && !insertFlag) {
                    val dbReminder: Reminder? = baseDao.getReminderByUuid(reminder.uuid)
                    // With no stored reminder to compare with, every flag is set and the checklist
                    // dirty state is computed against null.
                    if (dbReminder == null) {
                        syncDirty.setAll()
                        Contents.updateCheckListDirty(null, reminder)
                    } else {
                        // Item status counts as dirty when it moves into or out of status 2; a
                        // move between two other statuses, such as 1 to 3, leaves the flag
                        // unchanged.
                        if ((reminder.itemStatus == 2 && dbReminder.itemStatus != 2) || (dbReminder.itemStatus == 2 && reminder.itemStatus != 2) || syncDirty.isItemStatusDirty) {
                            syncDirty.isItemStatusDirty = (true)
                        }
                        syncDirty.isItemColorDirty = (
                            syncDirty.isItemColorDirty || reminder.itemColor != dbReminder.itemColor
                        )
                        syncDirty.isAlarmDirty = (
                            syncDirty.isAlarmDirty || !Alarm.isEqual(reminder.alarm, dbReminder.alarm) || !Dates.isEqual(
                                reminder.dates,
                                dbReminder.dates
                            )
                        )
                        syncDirty.isContentsTitleDirty = (
                            syncDirty.isContentsTitleDirty || !Contents.isEqual(
                                reminder.getContentsByType(4),
                                dbReminder.getContentsByType(4)
                            )
                        )
                        syncDirty.isContentsTextDirty = (
                            syncDirty.isContentsTextDirty || !Contents.isEqual(
                                reminder.getContentsByType(1),
                                dbReminder.getContentsByType(1)
                            )
                        )
                        syncDirty.isAppCardDirty = (
                            syncDirty.isAppCardDirty || !CardData.isEqual(reminder.cardData, dbReminder.cardData)
                        )
                        syncDirty.isWebCardDirty = (
                            syncDirty.isWebCardDirty || !CardData.isEqual(reminder.webCardData, dbReminder.webCardData)
                        )
                        val attachedFileDirty: Boolean
                        if (!syncDirty.isAttachedFileDirty) {
                            val newFiles: List<AttachedFile>? = reminder.attachedFileList
                            val oldFiles: List<AttachedFile>? = dbReminder.attachedFileList
                            val changed: Boolean
                            // When both lists are non-empty, changed is whatever the two checkers
                            // leave in found, and the pass over oldFiles runs only if the pass
                            // over newFiles left it false. Both lists null or empty means
                            // unchanged. Exactly one empty, such as one new file against a null
                            // stored list, means changed.
                            if (newFiles != null && newFiles.size > 0 && oldFiles != null && oldFiles.size > 0) {
                                val found = AtomicBoolean(false)
                                newFiles.forEach(UniqueFileChecker(found, oldFiles))
                                if (!found.get()) {
                                    oldFiles.forEach(DuplicateFileChecker(found, newFiles))
                                    changed = found.get()
                                } else {
                                    changed = true
                                }
                            } else if ((newFiles == null || newFiles.size <= 0) && (oldFiles == null || oldFiles.size <= 0)) {
                                changed = false
                            } else {
                                changed = true
                            }
                            attachedFileDirty = changed
                        } else {
                            attachedFileDirty = true
                        }
                        syncDirty.isAttachedFileDirty = (attachedFileDirty)
                        syncDirty.isDueDateDirty = (
                            syncDirty.isDueDateDirty || !DueDate.isEqual(reminder.dueDate, dbReminder.dueDate)
                        )
                        syncDirty.isFavoriteDirty = (
                            syncDirty.isFavoriteDirty || reminder.favorite != dbReminder.favorite
                        )
                        syncDirty.isWeightDirty = (
                            syncDirty.isWeightDirty || reminder.weight != dbReminder.weight
                        )
                        // Runs after the flag updates above, comparing the stored and new
                        // reminder's checklists.
                        Contents.updateCheckListDirty(dbReminder, reminder)
                    }
                } else {
                    // Inserts and GRAPH, CLOUD or GROUP_SHARE updates skip comparison: a GRAPH
                    // insert and every such update clear all flags, any other insert sets all.
                    if (insertFlag) {
                        if (dirtyType == RequestType.GRAPH) {
                            syncDirty.clearAll()
                        } else {
                            syncDirty.setAll()
                        }
                    } else {
                        syncDirty.clearAll()
                    }
                }

                val saveType: RequestType = request.requestType
                if (!insertFlag) {
                    // Update path: the stored reminder is reloaded through ReminderByUuidQuery3
                    // and its parts merged into the new one before saving; baseDao must be a
                    // ReminderDaoImpl or the cast throws.
                    val reminderDaoImpl = baseDao as ReminderDaoImpl
                    val newReminder = performBlocking(
                        reminderDaoImpl.db, false, true,
                        ReminderByUuidQuery3(reminderDaoImpl, reminder.uuid, true)
                    ) as Reminder?
                    if (newReminder != null) {
                        val attachedFileList: List<AttachedFile>? = newReminder.attachedFileList
                        if (attachedFileList != null && attachedFileList.size > 0) {
                            val newFiles: List<AttachedFile>? = reminder.attachedFileList
                            val attachedFiles: MutableList<AttachedFile> = ArrayList()
                            // A stored attachment whose id is absent from the new list is
                            // collected and its file name queued; one whose id matches but whose
                            // file name differs, ignoring case, only has the old name queued. For
                            // stored ids 1 and 2 against new id 2 with the same name, only file 1
                            // is collected and queued.
                            for (deletor in attachedFileList) {
                                val id = deletor.id
                                var matched: AttachedFile? = null
                                if (newFiles != null) {
                                    for (candidate in newFiles) {
                                        if (candidate.id == id) {
                                            matched = candidate
                                            break
                                        }
                                    }
                                }
                                if (matched == null) {
                                    attachedFiles.add(deletor)
                                    deletor.fileName?.let { fileNames.add(it) }
                                } else if (!matched.fileName.equals(deletor.fileName, ignoreCase = true)) {
                                    deletor.fileName?.let { fileNames.add(it) }
                                }
                            }
                            if (attachedFiles.size > 0) {
                                // The collected stored attachments are passed together to
                                // InsertAlarmListTransaction, run in a blocking transaction on the
                                // card data database.
                                performBlocking(dao.database, false, true, InsertAlarmListTransaction(dao, attachedFiles))
                            }
                        }
                        val cardData: CardData? = newReminder.cardData
                        if (cardData != null) {
                            // Each stored card that exists is handed to updateCardData with the
                            // matching new card, which may be null, and the request type.
                            updater.updateCardData(reminder.cardData, cardData, saveType)
                        }
                        val webCardData: CardData? = newReminder.webCardData
                        if (webCardData != null) {
                            updater.updateCardData(reminder.webCardData, webCardData, saveType)
                        }
                        val toDoCardData: CardData? = newReminder.toDoCardData
                        if (toDoCardData != null) {
                            updater.updateCardData(reminder.toDoCardData, toDoCardData, saveType)
                        }
                        val contents: List<Contents>? = newReminder.contents
                        if (contents != null && contents.size > 0) {
                            val newContents = reminder.contents
                            val removedContents = ArrayList<Contents>()
                            val keptIds = ArrayList<Int>()
                            // Stored contents missing from the new list by id go to
                            // ContentsDeleteAndMark; the ids of the rest are kept in stored order.
                            for (item in contents) {
                                val id = item.id
                                var matched: Contents? = null
                                if (newContents != null) {
                                    for (candidate in newContents) {
                                        if (candidate.id == id) {
                                            matched = candidate
                                            break
                                        }
                                    }
                                }
                                if (matched == null) {
                                    removedContents.add(item)
                                } else {
                                    keptIds.add(item.id)
                                }
                            }
                            if (removedContents.size > 0) {
                                performBlocking(dao.database, false, true, ContentsDeleteAndMark(dao, removedContents))
                            }
                            // Reuse the ids of kept contents in order, new ones start from 0
                            for (item in newContents.orEmpty()) {
                                // For stored ids 5, 7, 9 and new items with ids 9, 7, 0: 5 is
                                // removed, keptIds is [7, 9], and the new items get 7, 9 and 0, so
                                // ids follow position, not the earlier match.
                                if (keptIds.size > 0) {
                                    item.id = keptIds[0]
                                    keptIds.removeAt(0)
                                    continue
                                }
                                item.id = 0
                            }
                        }
                        val dueDate: DueDate? = newReminder.dueDate
                        if (dueDate != null) {
                            val newDueDate: DueDate? = reminder.dueDate
                            // A stored due date with no new one is passed to DueDateInsertAction;
                            // otherwise the new due date takes the stored id.
                            if (newDueDate == null) {
                                performBlocking(dao.database, false, true, DueDateInsertAction(dao, dueDate))
                            } else {
                                newDueDate.id = dueDate.id
                            }
                        }
                        // If any one sync counter is behind the stored reminder, all three are
                        // copied from it; new 2, 5, 1 against stored 3, 4, 1 gives 3, 4, 1.
                        if (reminder.cloudSynced < newReminder.cloudSynced || reminder.graphSynced < newReminder.graphSynced || reminder.gearSynced < newReminder.gearSynced) {
                            reminder.cloudSynced = newReminder.cloudSynced
                            reminder.graphSynced = newReminder.graphSynced
                            reminder.gearSynced = newReminder.gearSynced
                        }
                        // A stored graphUuid is kept when the new reminder has none.
                        if (TextUtils.isEmpty(reminder.graphUuid) && !TextUtils.isEmpty(
                                newReminder.graphUuid
                            )
                        ) {
                            reminder.graphUuid = newReminder.graphUuid
                        }
                    }
                } else {
                    // Insert path: a new LOCAL reminder takes its modified time as created time
                    // and as weight; other inserts keep theirs.
                    if (saveType == RequestType.LOCAL) {
                        reminder.createdTime = reminder.modifiedTime
                        reminder.setWeight(reminder.createdTime)
                    }
                }
                // Each target is marked dirty unless the request came from it: GEAR, CLOUD and
                // GRAPH requests set their own flag to 0, while a GROUP_SHARE request keeps its
                // flag's value. A CLOUD request gives gear 1, cloud 0, graph 1 and group share 1.
                reminder.dirtyForGear = if (saveType != RequestType.GEAR) 1 else 0
                reminder.dirtyForCloud = if (saveType != RequestType.CLOUD) 1 else 0
                reminder.dirtyForGraph = if (saveType != RequestType.GRAPH) 1 else 0
                reminder.dirtyForGroupShare = if (saveType != RequestType.GROUP_SHARE) 1 else reminder.dirtyForGroupShare
                val reminderDaoImpl = baseDao as ReminderDaoImpl
                // The reminder and its dirty flags are written together in one blocking
                // transaction; the re-arming and re-reads below see the saved state.
                performBlocking(
                    reminderDaoImpl.db, false, true,
                    ReminderSaveTransaction(reminderDaoImpl, reminder, syncDirty)
                )
                if (resetAlarmEvent) {
                    // Each alarm goes to DispatchConsumer with 0 only when resetAlarmEvent was set
                    // from the state read before the save.
                    list.forEach(DispatchConsumer(updater, 0))
                }
                if (resetDatesEvent) {
                    // The next date alarm and the next date snooze alarm are both set, in that
                    // order.
                    eventManager.setNextDateAlarm()
                    eventManager.setNextDateSnoozeAlarm()
                }
                // The union of old alarm and dates pre-notify rows goes to whichever saved alarm or
                // dates still has pre-notify. If neither does, the reminder's pre-notify rows are
                // deleted.
                if (timeNeedUpdate || datesNeedUpdate || !alarmPreNotifyIdList.isEmpty() || !datesPreNotifyIdList.isEmpty()) {
                    // Both lists come from the same query, so the HashSet collapses rows that
                    // AlarmPreNotify's equality treats as the same.
                    val idSet = HashSet<AlarmPreNotify>()
                    idSet.addAll(alarmPreNotifyIdList)
                    idSet.addAll(datesPreNotifyIdList)
                    val preNotifyUuid: String = reminder.uuid
                    val idList = idSet.stream().toList()
                    AppLogger.logInfo("EventManager", "updatePreNotify with alarmPreNotifyIdList")
                    // Time and dates are read again after the save, so the choice below follows
                    // the saved state, and a time alarm with pre-notify is chosen over dates.
                    val time: AlarmTime? = alarmDao.getTimeByReminderUuid(preNotifyUuid)
                    val preNotifyDates: Dates? = datesDao.getDates(preNotifyUuid)
                    if (time != null && time.hasPreNotify()) {
                        eventManager.reschedulePreNotifyForAlarm(
                            time,
                            ArrayList(idList),
                            preNotifyUuid
                        )
                    } else if (preNotifyDates != null && preNotifyDates.hasPreNotify()) {
                        eventManager.reschedulePreNotifyForDates(
                            preNotifyDates,
                            ArrayList(idList),
                            preNotifyUuid
                        )
                    } else {
                        preNotifyDao.deleteByReminderUuid(preNotifyUuid)
                    }
                    // The next pre-notify alarm is set after any of the three outcomes.
                    eventManager.setNextPreNotifyAlarm()
                }
                // Queued names come only from stored attachments that were removed or whose file
                // name changed.
                if (!fileNames.isEmpty()) {
                    ModelUtils.deleteImageFiles(updater.context, dao, fileNames)
                }
                // The result's dirty field is insertFlag, so it is true only for a reminder that
                // had no id.
                val reminderResult = ReminderResult()
                reminderResult.reminder = reminder
                reminderResult.dirty = insertFlag
                reminderResult.repository = request.repository
                reminderResult.requestType = (updater.listener as ReminderRequest).requestType
                // The result is dispatched after every write, cancellation and re-arming above has
                // finished.
                updater.dispatch(true, reminderResult)
                return
            }

            else -> {
                (mPayload as MultiSelectionHelper).finishMultiSelectionMode()
            }
        }
    }

    companion object {
        /**
         * Only code 0 has its own branch; every other code runs the multi-selection branch.
         */
        val TYPE_CARD_DATA_INSERT: Int = 0
    }
}
