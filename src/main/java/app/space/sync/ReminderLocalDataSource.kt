/*
 * Local reminder repository that wires the Room DAOs together and launches reminder,
 * space-category and card-data operations. Construction cross-links the DAOs and builds a
 * ReminderRepository, from which the write methods borrow context, executor and DAOs. Each write
 * method packs its arguments into a request object and wraps a task in SafeRoomRunnable with an
 * error handler. It then either runs the task on the calling thread or posts it to an executor,
 * chosen by a flag or the request type. The count members run blocking read-only queries and add
 * results from the alarm and dates tables.
 */
package app.space.sync

import android.content.ContentResolver
import android.content.Context
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import app.alarm.CompleteReminderTask
import app.alarm.DeleteSpaceCategoryTask
import app.alarm.InvitationCallback
import app.alarm.LocationPickerCallback
import app.alarm.QueryState
import app.alarm.ReminderRestoreTask
import app.alarm.ReminderUseCase
import app.alarm.RestoreData
import app.alarm.RestoreErrorHandler
import app.alarm.RestoreRunnable
import app.alarm.RestoreSession
import app.alarm.SafeRoomRunnable
import app.alarm.SetItemsRequest
import app.calendar.notify.DateNotifyUtils
import datasource.CloudSyncHandle
import app.executor.OperationContext
import app.log2.Logger2
import app.model.SyncRequest
import app.model.SyncRepositoryPair
import app.model.RepositoryRequest
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.AlarmEventCountQuery
import com.samsung.android.app.reminder.room.dao.AlarmPreNotifyDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.CompletedReminderCountQuery
import com.samsung.android.app.reminder.room.dao.CountRemindersInWindow
import com.samsung.android.app.reminder.room.dao.DatesReminderCountQuery
import com.samsung.android.app.reminder.room.dao.FilteredCountQuery
import com.samsung.android.app.reminder.room.dao.LocationEventCountQuery
import com.samsung.android.app.reminder.room.dao.OccasionEventCountQuery
import com.samsung.android.app.reminder.room.dao.PresetIndexLists
import com.samsung.android.app.reminder.room.dao.ReminderCountDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.ReminderQueryHelper
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore
import com.samsung.android.app.reminder.room.dao.TrashReader
import java.util.ArrayList
import java.util.Collections

/**
 * Handles sync and local storage of reminders from local databases.
 * Acts as a repository for reminder data.
 */
class ReminderLocalDataSource(
    context: Context,
    appExecutors: OperationContext,
    reminderDao: ReminderDaoBase,
    @JvmField val dateDao: CardDataDao,
    alarmDao: AlarmDao,
    shareDao: SyncDirtyFieldStore,
    searchDao: SearchDao,
    spaceCategoryDao: SpaceCategoryDao,
    cacheSyncDao: TrashReader,
    alarmPreNotifyDao: AlarmPreNotifyDao,
    countDao: ReminderCountDao,
    spaceDao: ReminderQueryHelper
) : CloudSyncHandle {
    
    @JvmField val context: Context = context
    @JvmField val appExecutors: OperationContext = appExecutors
    /**
     * Resolved once from the context at construction; FavoriteUpdateTask uses it to notify
     * observers after its writes.
     */
    @JvmField val contentResolver: ContentResolver = context.contentResolver
    @JvmField val alarmDao: AlarmDao = alarmDao
    @JvmField val shareDao: SyncDirtyFieldStore = shareDao
    @JvmField val reminderDao: ReminderDaoBase = reminderDao
    @JvmField val spaceCategoryDao: SpaceCategoryDao = spaceCategoryDao
    @JvmField val countDao: ReminderCountDao = countDao
    @JvmField val spaceDao: ReminderQueryHelper = spaceDao
    @JvmField val operationFactory: ReminderRepository
    @JvmField val observerStore: ObserverStore = ObserverStore()

    init {
        // Cross-links the DAOs (transaction helper, alarm-time adapter, delegate, query helper)
        // before the repository is built from these same instances.
        reminderDao.initDaos(dateDao, alarmDao, spaceCategoryDao, shareDao, cacheSyncDao, alarmPreNotifyDao)
        dateDao.transactionHelper = reminderDao
        alarmDao.alarmTimeAdapter = reminderDao
        spaceCategoryDao.delegate = cacheSyncDao
        spaceDao.reminderDao = reminderDao
        spaceDao.spaceCategoryDao = spaceCategoryDao
        operationFactory = ReminderRepository(
            context, appExecutors, reminderDao,
            dateDao, alarmDao, shareDao,
            searchDao, spaceCategoryDao, alarmPreNotifyDao
        )
    }

    /**
     * Runs ReminderCopyTask on the given uuids. It blocks the caller when sync is true and
     * otherwise posts to the app executor. Null action strings reach the task as empty strings,
     * and the runnable has no error handler.
     */
    fun updateReminders(
        reminderUuidList: List<String>,
        operation: Int,
        action: String?,
        action2: String?,
        callback: SyncRepositoryPair?,
        sync: Boolean
    ) {
        val copyTask = ReminderCopyTask(this, reminderUuidList, operation, action.orEmpty(), action2.orEmpty(), callback)
        val runnable = SafeRoomRunnable(copyTask, null)
        if (sync) {
            runnable.run()
        } else {
            appExecutors.executor.execute(runnable)
        }
    }

    /**
     * Runs a CompleteReminderTask over a ReminderUseCase built from the repository's
     * collaborators. The source flag, not sync, decides threading: true runs inline on the caller,
     * while false posts to the repository's executor rather than appExecutors.
     */
    fun updateReminderUuids(
        reminderUuid: Set<String?>,
        sync: Boolean,
        forceUuids: Set<*>?,
        modifiedTime: Long,
        callback: RepositoryRequest?,
        source: Boolean
    ) {
        if (sync) {
            // With sync set, lastSync is placed 6,000 ms after now, so a call at time t stores t +
            // 6000.
            operationFactory.lastSync = System.currentTimeMillis() + 6000L
        }
        // The set is copied into a list in its iteration order; the same list goes to the request
        // and to SyncResultCallback.
        val data = ArrayList(reminderUuid)
        val query = QueryState()
        Collections.singleton(RequestType.LOCAL)
        query.items = data
        query.tags = forceUuids
        query.state = callback
        query.timestamp = modifiedTime
        val opCtx = operationFactory.context
        val executor = operationFactory.executor
        val dataDao = operationFactory.reminderDao
        val dateDao = operationFactory.alarmScheduler
        val alarmDao = operationFactory.alarmDao
        val imageDao = operationFactory.remoteHelper
        val parkingService = operationFactory.alarmManager
        val useCase = ReminderUseCase(parkingService, executor, opCtx, dateDao, alarmDao, dataDao, imageDao)
        // The QueryState is both the use case's listener and the task's input, and
        // LocationPickerCallback gets the same pair for the error path.
        useCase.listener = query
        useCase.callback = SyncResultCallback(operationFactory, source, data)
        val task = CompleteReminderTask(useCase, query)
        val runnable = SafeRoomRunnable(task, LocationPickerCallback(useCase, query))
        if (source) {
            runnable.run()
        } else {
            executor.executor.execute(runnable)
        }
    }

    /**
     * Ensures the LOCAL_SPACE category exists and is live. There are three cases. If it is absent,
     * a new one is built. If it is present and not deleted for cloud, nothing is written. If it is
     * deleted, it is revived, flagged dirty for cloud and re-stamped. The lookup passes CLOUD,
     * while the save always passes LOCAL.
     */
    fun createDefaultSpaceCategory() {
        Logger2.logInfo(TAG, "createDefaultSpaceCategory")
        val requestType = RequestType.CLOUD
        var defaultCategory = spaceCategoryDao.requestSpaceCategory("LOCAL_SPACE", requestType)
        if (defaultCategory == null) {
            Logger2.logError(TAG, "doesn't have local space")
            defaultCategory = SpaceCategory(
                "LOCAL_SPACE", "LOCAL_GROUP", 0, "LOCAL_SPACE", System.currentTimeMillis(),
                1, 0, null, System.currentTimeMillis(), -1L,
                0, 0, false
            )
        } else if (defaultCategory.isDeletedForCloud == 0) {
            Logger2.logInfo(TAG, "defaultSpaceCategory exist")
            return
        } else {
            Logger2.logError(TAG, "defaultSpaceCategory is deleted.")
            defaultCategory.isDeletedForCloud = 0
            defaultCategory.dirtyForCloud = 1
            defaultCategory.modifiedTime = System.currentTimeMillis()
        }

        operationFactory.processSpaceCategory(defaultCategory, RequestType.LOCAL, null)
    }

    fun updateSpaceCategories(
        spaceIdList: List<String>,
        requestType: RequestType,
        state: SetRequestCallback?,
        callback2: ActionCallback?
    ) {
        val storeRequest = SetItemsRequest()
        storeRequest.items = spaceIdList
        storeRequest.source = state
        storeRequest.requestType = requestType
        val context = operationFactory.context
        val executor = operationFactory.executor
        val repository = operationFactory.reminderDao
        val spaceCategoryDao = operationFactory.spaceCategoryDao
        val restoreTask = ReminderRestoreTask(context, executor, repository, spaceCategoryDao)
        // The request carries the ids, the callback and the type. ReminderRestoreTask reads it as
        // its listener, and InvitationCallback receives the same request and task for the error
        // path.
        restoreTask.listener = storeRequest
        val updateCallback = ReminderUpdateCallback(operationFactory, callback2)
        restoreTask.callback = updateCallback
        val deleteTask = DeleteSpaceCategoryTask(restoreTask)
        val runnable = SafeRoomRunnable(deleteTask, InvitationCallback(storeRequest, restoreTask))
        // GEAR, CLOUD and GRAPH requests run on the calling thread and block it; every other type,
        // LOCAL included, is posted to the repository's executor.
        if (requestType == RequestType.GEAR || requestType == RequestType.CLOUD || requestType == RequestType.GRAPH) {
            runnable.run()
        } else {
            executor.executor.execute(runnable)
        }
    }

    val reminderCount: Long
        get() {
            // Every count here uses performBlocking with read-only true and no transaction; the
            // query result arrives untyped and is cast to Number before widening to Long.
            val query = performBlocking(countDao.database, true, false, CompletedReminderCountQuery()) as Number
            return query.toLong()
        }

    /**
     * Sums two reads on the alarm database: the location-event count, which is the same query
     * getPlaceReminderCount runs, plus the occasion-event count. The two reads are separate, so a
     * write landing between them can make the sum mix two states.
     */
    fun getFavoriteCount(): Long {
        val database = alarmDao.database
        val favoriteLocationEvents = performBlocking(database, true, false, LocationEventCountQuery()) as Number
        val favoriteDateTimes = performBlocking(database, true, false, OccasionEventCountQuery()) as Number
        return favoriteLocationEvents.toLong() + favoriteDateTimes.toLong()
    }

    /** Place alarms (location_event rows) of reminders that are neither completed nor deleted. */
    fun getPlaceReminderCount(): Long {
        return (performBlocking(alarmDao.database, true, false, LocationEventCountQuery()) as Number).toLong()
    }

    /**
     * Adds the alarm-event count from the alarm database to the dates count from the dates
     * database, each taken in its own read.
     */
    fun getCountUntilNow(): Long {
        val alarmEvent = performBlocking(alarmDao.database, true, false, AlarmEventCountQuery()) as Number
        val datesReminderCount = performBlocking(dateDao.database, true, false, DatesReminderCountQuery()) as Number
        return alarmEvent.toLong() + datesReminderCount.toLong()
    }

    /**
     * Adds two counts. The first is alarms in today's window whose status is in pairIndexList. The
     * second is dates rows matched by a hand-built query over the same window shifted by the GMT
     * offset. The alarm query uses the plain bounds, while the dates query adds gmtOffset to both;
     * an offset of 3,600,000 moves each bound one hour later.
     */
    val todayReminderCount: Long
        get() {
            val todayStart = DateNotifyUtils.getStartOfToday()
            val tomorrowStart = DateNotifyUtils.getTomorrowMillis()
            val gmtOffset = DateNotifyUtils.getGmtOffset()
            @Suppress("UNCHECKED_CAST")
            val timeStampList = PresetIndexLists.pairIndexList as List<Int>
            val todayPreset = alarmDao.countAlarmsInRange(todayStart, tomorrowStart, timeStampList)
            val todayStart2 = todayStart + gmtOffset
            val tomorrowStart2 = tomorrowStart + gmtOffset
            val listDao = dateDao
            val sb = StringBuilder()
            sb.append("SELECT count(*) FROM dates,reminder WHERE ")
            sb.append("reminder_uuid = uuid AND ")
            // A dates row counts when either start_time or next_start_time lies in its half-open
            // range [lower, upper).
            sb.append("((start_time >= ? AND start_time < ?) OR (next_start_time >= ? AND next_start_time < ?)) ")
            sb.append("AND item_status IN (")
            // A null status list still gets one placeholder, so the IN clause is never empty; a
            // list of three statuses yields ?,?,?.
            val listSize = if (timeStampList == null) 1 else timeStampList.size
            appendPlaceholders(sb, listSize)
            // Rows deleted on any of the four channels are excluded.
            sb.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
            val toString = sb.toString()
            val count = performBlocking(
                listDao.database,
                true,
                false,
                FilteredCountQuery(
                    toString,
                    todayStart2,
                    tomorrowStart2,
                    timeStampList
                )
            ) as Number
            return todayPreset + count.toLong()
        }

    /**
     * Same two-part count as todayReminderCount, over the same start-of-today to tomorrow window.
     * Only the status list (tripleIndexList) and the query class differ. The SQL is a separate
     * copy, so a change to one count's filter must be repeated in the other.
     */
    fun getUpcomingCount(): Long {
        val yesterdayStart = DateNotifyUtils.getStartOfToday()
        val tomorrowStart = DateNotifyUtils.getTomorrowMillis()
        val gmtOffset = DateNotifyUtils.getGmtOffset()
        @Suppress("UNCHECKED_CAST")
        val presetList = PresetIndexLists.tripleIndexList as List<Int>
        val alarmCount = alarmDao.countAlarmsInRange(yesterdayStart, tomorrowStart, presetList)
        val todayStart = yesterdayStart + gmtOffset
        val tomorrowStart2 = tomorrowStart + gmtOffset
        val listDao = dateDao
        val sb = StringBuilder()
        sb.append("SELECT count(*) FROM dates,reminder WHERE ")
        sb.append("reminder_uuid = uuid AND ")
        sb.append("((start_time >= ? AND start_time < ?) OR (next_start_time >= ? AND next_start_time < ?)) ")
        sb.append("AND item_status IN (")
        val listSize = if (presetList == null) 1 else presetList.size
        appendPlaceholders(
            sb,
            listSize
        )
        sb.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
        val toString = sb.toString()
        val count = performBlocking(
            listDao.database,
            true,
            false,
            CountRemindersInWindow(
                toString,
                todayStart,
                tomorrowStart2,
                presetList
            )
        ) as Number
        return alarmCount + count.toLong()
    }

    /**
     * Runs RestoreRunnable over a RestoreSession built from the repository's collaborators, with
     * the arguments packed into RestoreData. source is stored as hasMore, and that stored flag
     * picks the thread: true runs inline, false posts to the repository's executor. Results reach
     * UpdateCallbackAdapter, and failures reach RestoreErrorHandler.
     */
    fun deleteReminders(
        reminderUuid: Set<String?>,
        forceUuids: Set<*>?,
        modifiedTime: Long,
        syncer: SyncRequest?,
        callback: ActionCallback?,
        source: Boolean
    ) {
        val data = ArrayList(reminderUuid)
        val storeRequest = RestoreData()
        Collections.singleton(RequestType.LOCAL)
        storeRequest.reminders = data
        storeRequest.categories = forceUuids
        storeRequest.account = syncer
        storeRequest.timestamp = modifiedTime
        storeRequest.hasMore = source
        val context = operationFactory.context
        val executor = operationFactory.executor
        val dataDao = operationFactory.reminderDao
        val dateDao = operationFactory.alarmScheduler
        val alarmDao = operationFactory.alarmDao
        val imageDao = operationFactory.remoteHelper
        val parkingService = operationFactory.alarmManager
        val unbiasedAlarmManager = RestoreSession(parkingService, executor, context, dateDao, alarmDao, dataDao, imageDao)
        unbiasedAlarmManager.listener = storeRequest
        unbiasedAlarmManager.callback = UpdateCallbackAdapter(operationFactory, callback)
        val task = RestoreRunnable(unbiasedAlarmManager, storeRequest)
        val runnable = SafeRoomRunnable(task, RestoreErrorHandler(unbiasedAlarmManager, storeRequest))
        if (storeRequest.hasMore) {
            runnable.run()
        } else {
            executor.executor.execute(runnable)
        }
    }

    /**
     * Always posts CardSaveTask to the app executor. Unlike the other writes, source does not
     * select inline execution here; it is handed to the task itself.
     */
    fun saveWebCardData(
        reminderUuid: String,
        cardData: CardData?,
        type: RequestType?,
        callback: SuccessCallback?,
        callback2: ActionCallback?,
        source: Boolean
    ) {
        Logger2.logInfo(TAG, "saveWebCardData")
        appExecutors.executor.execute(
            CardSaveTask(
                this,
                reminderUuid,
                cardData,
                source,
                type,
                callback,
                callback2
            )
        )
    }

    companion object {
        private const val TAG = "ReminderLocalDataSource"
    }
}
