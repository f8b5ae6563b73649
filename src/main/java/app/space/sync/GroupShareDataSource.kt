/*
 * Group-share data source whose constructor wires one shared set of Room DAOs together and then
 * uses them for share-space cleanup and graph deletion. The init block gives the reminder DAO, the
 * remote store and the category DAO references to the same DAO instances. It also builds one
 * CalendarDao and one EventManager that every cleanup reuses. cleanShareSpace hands a uuid list to
 * a new ReminderRemover, which reports back through ShareSpaceCleanCallback. deleteGraphData
 * deletes synchronously on the caller's thread in blocks of 100.
 */
package app.space.sync

import android.content.ContentResolver
import android.content.Context
import androidx.room.util.performBlocking
import app.alarm.EventManager
import app.alarm.ReminderRemover
import app.alarm.UuidListRequest
import app.prefs2.DebugLog
import app.executor.OperationContext
import app.log2.AppLogger
import app.sync.SyncHandle
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.repository.RequestCallback
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CalendarDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.room.dao.ReminderDeleteByUuids
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore
import com.samsung.android.app.reminder.room.dao.TrashReader
import kotlin.math.min

class GroupShareDataSource(
    @JvmField val context: Context,
    val executor: OperationContext,
    remoteJobStore: SpaceCategoryStore,
    reminderDaoBase: ReminderDaoBase,
    alarmDao: CardDataDao,
    alarmScheduler: AlarmDao,
    dirtyFieldStore: SyncDirtyFieldStore,
    searchDao: SearchDao,
    spaceCategoryDao: SpaceCategoryDao,
    trashReader: TrashReader,
    preNotifyDao: AlarmPreNotifyDao
) : SyncHandle {
    @JvmField val resolver: ContentResolver = context.contentResolver
    @JvmField val remoteJobStore: SpaceCategoryStore
    val cardDataDao: CardDataDao
    val localJobStore: ReminderDaoBase
    /**
     * A converter that shares remoteJobStore and the card-data DAO; it is built in init rather
     * than passed in.
     */
    val localReminderManager: LegacyReminderConverter
    val alarmScheduler: AlarmDao
    val searchDao: SearchDao
    val spaceCategoryDao: SpaceCategoryDao
    val calendarStorage: CalendarDao
    val alarmManager: EventManager

    init {
        // The constructor parameter named alarmDao is a CardDataDao and is stored as cardDataDao,
        // while alarmScheduler is the AlarmDao.
        this.cardDataDao = alarmDao
        this.localJobStore = reminderDaoBase
        this.remoteJobStore = remoteJobStore
        this.alarmScheduler = alarmScheduler
        this.searchDao = searchDao
        this.spaceCategoryDao = spaceCategoryDao
        // Hands the same DAO instances held by this class to the reminder DAO, so both work on one
        // shared set.
        reminderDaoBase.initDaos(alarmDao, alarmScheduler, spaceCategoryDao, dirtyFieldStore, trashReader, preNotifyDao)
        remoteJobStore.reminderDao = reminderDaoBase
        // The remote store's spaceCategoryDao slot receives the AlarmDao, and trashReader becomes
        // both its helper and the category DAO's delegate.
        remoteJobStore.spaceCategoryDao = alarmScheduler
        remoteJobStore.spaceCategoryHelper = trashReader
        spaceCategoryDao.delegate = trashReader
        
        val sharedDao = LegacyReminderConverter()
        sharedDao.spaceCategoryStore = remoteJobStore
        sharedDao.cardDataDao = alarmDao
        this.localReminderManager = sharedDao
        this.calendarStorage = CalendarDao(context)
        // Built once from the shared DAOs and handed to each ReminderRemover created in
        // cleanShareSpace.
        this.alarmManager = EventManager(context, reminderDaoBase, alarmScheduler, alarmDao, preNotifyDao)
    }

    /**
     * Posts EmptyResultDispatchTask to the main thread, so the callbacks fire off the caller's
     * thread.
     */
    fun submit(actionCallback: ActionCallback?, listCallback: ReminderListCallback?, uuids: List<String>?) {
        val task = EmptyResultDispatchTask(actionCallback, listCallback, uuids)
        executor.executor.execute(task)
    }

    fun cleanShareSpace(list: List<String>?, requestCallback: RequestCallback) {
        // A null or empty list creates no remover. The callback is invoked at once on this thread
        // with two empty lists and CLEAN_SHARE_SPACE.
        if (list != null && !list.isEmpty()) {
            val request = UuidListRequest(list)
            request.requestType = DataCallback.RequestType.CLEAN_SHARE_SPACE
            // A fresh remover is made per call. The request carrying the uuids and type is its
            // listener, and the result reaches requestCallback through ShareSpaceCleanCallback
            // once dispatchDeletion runs.
            val remover = ReminderRemover(context, executor, localJobStore, cardDataDao, alarmScheduler, searchDao, calendarStorage, alarmManager)
            remover.listener = request
            remover.callback = ShareSpaceCleanCallback(this, requestCallback)
            remover.dispatchDeletion()
        } else {
            val emptyList = emptyList<String>()
            requestCallback.onRequestResult(emptyList, DataCallback.RequestType.CLEAN_SHARE_SPACE, emptyList)
        }
    }

    fun deleteGraphData(list: List<String>, flag: Boolean) {
        AppLogger.logDebug(TAG, "uuidList size : ${list.size}")
        var i = 0
        // Deletes in windows of at most 100 uuids. For 250 uuids the windows are 0-100, 100-200
        // and 200-250, with min clipping the last one.
        while (i < list.size) {
            val subList = list.subList(i, min(i + 100, list.size))
            // Requires localJobStore to be a ReminderDaoImpl for its db; any other implementation
            // makes this cast throw ClassCastException.
            val dao = localJobStore as ReminderDaoImpl
            // Each window is its own blocking write transaction, so if a later window fails,
            // earlier windows stay deleted. toMutableList copies the subList view before it
            // reaches the query.
            val count = performBlocking(dao.db, false, true, ReminderDeleteByUuids(dao, subList.toMutableList(), flag))
            DebugLog.logCount(count, "Deleted Graph syncData : ", TAG)
            i += 100
        }
    }

    companion object {
        private const val TAG = "GroupShareDataSource"
    }
}
