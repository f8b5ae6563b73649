/*
 * Implements the reminder repository on top of a local data source, which almost every method
 * reaches by casting the injected data source to ReminderLocalDataSource. Reads either run on the
 * calling thread, through Room's performBlocking or a DAO, or are wrapped in task objects posted
 * to the data source's executors (diskIO, pool or priority), and those tasks receive callbacks
 * that carry results back. Writes first touch the shared CacheHolder cache, either by marking
 * entries dirty, removing them or editing its snapshot under the cache's lock, and then pass the
 * change to the operation factory. Sync requests become content-provider calls on
 * ReminderProvider.commandUri, chosen by RequestType. Group types 0, 1 and 2 map to LOCAL,
 * LOCAL_GROUP_SHARE and GRAPH.
 */
package repository

import androidx.room.util.appendPlaceholders
import android.content.ContentResolver
import android.content.Context
import android.database.sqlite.SQLiteFullException
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.util.Pair

import androidx.room.util.performBlocking

import appcontext.AppContextHolder
import app.alarm.AlarmSetupContext
import datasource.CloudSyncHandle
import app.space.sync.ReminderUpdateTask
import app.alarm.AlarmSetupTask
import app.space.sync.FavoriteUpdateTask
import app.space.sync.ReminderByIdLoadTask2
import app.space.sync.ReminderFetchTask
import app.space.sync.ReminderListLoadTask
import app.space.sync.ReminderUuidTask
import app.space.sync.ReminderQueryTask3
import app.space.sync.ReminderQueryTask2
import localsource.LoadRemindersTask
import app.space.sync.ReminderQueryTask
import app.space.sync.LoadSpaceCategoryTask
import app.space.sync.ReminderLocalDataSource
import app.space.sync.ReminderLoadCallback
import app.log2.AppLogger
import app.model.CacheHolder
import app.model.ReminderStatusConsumer
import moneta.parcel.ErrorLogger
import app.model.ReminderCallbackWrapper
import app.space.sync.ArrayListSupplier2
import app.widget.filter.WidgetFilterCallback
import reminder.data.ReminderProvider
import app.reminder.util.NetworkUtils
import app.reminder.space.CidPredicate
import app.alarm.RestoreFlags
import app.alarm.EventRequest
import app.alarm.SafeRoomRunnable
import app.alarm.SnoozeRescheduler
import app.alarm.UpdateEventTask
import app.model.AffectedRemindersCallback
import app.model.AsyncAddCallback
import app.model.AsyncRemoveCallback
import app.model.DeleteReminderCallback
import app.model.FavoriteUpdater
import app.model.LoggingReminderCallback
import app.model.RepositoryRequest
import app.model.ReminderDeleteCallback as ReminderCacheSyncCallback
import app.model.ReminderWebCardCallback
import app.model.ResponseCallback
import app.model.SetItemStatusConsumer
import app.model.SpaceCategoriesCallback
import app.model.SpaceUpdateCallback
import app.model.SuccessCallbackAdapter
import app.model.SyncRepositoryPair
import app.model.SyncRequest
import app.model.TimedSyncTask
import app.model.SyncRepository
import app.space.sync.GroupShareDataSource
import app.space.sync.ReminderByIdLoadTask
import app.space.sync.SpaceRemindersLoadTask
import app.space.sync.SpaceRemindersRefreshTask
import app.space.sync.SyncIfNeededTask
import com.samsung.android.app.reminder.model.repository.SuccessCallback
import repositories.RepositoryProvider

import com.samsung.android.app.calendar.commonlocationpicker.DelegatingReminderCallback
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils
import com.samsung.android.app.reminder.base.webcard.attachWebCard
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.HashMapCallback
import com.samsung.android.app.reminder.model.repository.MapResultCallback
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.IReminderRepository
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import com.samsung.android.app.reminder.model.repository.RequestCallback
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.SelectAppCards
import com.samsung.android.app.reminder.room.dao.CountUnlinkedRemindersQuery
import com.samsung.android.app.reminder.room.dao.FavoriteCountQuery
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import com.samsung.android.app.reminder.ui.common.utils.ReminderPredicate
import com.samsung.android.app.reminder.room.dao.BindAndQueryStringList
import com.samsung.android.app.reminder.room.dao.SpaceCategoryQueryOrOccasionSave
import com.samsung.android.app.reminder.model.type.ReminderCountByGroup
import com.samsung.android.app.reminder.ui.common.utils.ReminderFilter
import com.samsung.android.app.reminder.ui.list.ReminderDeleteCallback
import com.samsung.android.app.reminder.ui.quickadd.SpaceCategoryForwarder

import java.util.Collections
import java.util.Locale
import java.util.Optional
import java.util.stream.Collectors

import kotlin.text.Regex

/**
 * contentResolver carries the provider commands and change notifications. dataSource must really
 * be a ReminderLocalDataSource: the casts below use Kotlin's as, so any other handle throws
 * ClassCastException on the first call that needs it, not at construction.
 */
class ReminderRepository(
    @JvmField val contentResolver: ContentResolver,
    @JvmField val dataSource: CloudSyncHandle
) : IReminderRepository {

    /**
     * Returns at once. LoadSpaceCategoryTask runs later on the disk executor with the id and
     * callback it was given, so the callback never runs inside this call.
     */
    override fun getSpaceCategoryAsync(spaceCategoryId: String?, callback: SpaceCategoryCallback?) {
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.appExecutors.diskIO.execute(LoadSpaceCategoryTask(localDataSource, spaceCategoryId, callback))
    }

    /** Loads the space category on the disk executor and delivers it to [callback]. */
    fun enqueueUuidTask(spaceCategoryId: String?, callback: SpaceCategoryCallback?) =
        getSpaceCategoryAsync(spaceCategoryId, callback)

    /**
     * Runs SpaceCategoryQueryOrOccasionSave synchronously on the caller's thread against the space
     * category database. The flags passed to performBlocking ask for a read-only connection
     * outside a transaction, and the untyped result is cast back to a nullable SpaceCategory.
     */
    override fun getSpaceCategoryByGroupId(groupId: String): SpaceCategory? {
        return performBlocking(
            (dataSource as ReminderLocalDataSource).spaceCategoryDao.database, true, false,
            SpaceCategoryQueryOrOccasionSave(groupId, 0)
        ) as SpaceCategory?
    }

    /**
     * Builds an AlarmSetupContext from the operation factory's collaborators, so it shares the
     * factory's scheduler, alarm DAO and executor instead of owning its own.
     */
    override fun setupAlarms(
        baseTime: Long,
        callback: MapResultCallback?,
        errorCallback: ActionCallback?,
        includeTime: Boolean,
        includePlace: Boolean,
        includeCondition: Boolean,
        includeRepeat: Boolean,
        includeNotification: Boolean,
        runNow: Boolean,
        forceUpdate: Boolean
    ) {
        val writer = (dataSource as ReminderLocalDataSource).operationFactory
        val executors = writer.executor
        val useCase = AlarmSetupContext(
            writer.context, executors, writer.alarmScheduler, writer.alarmDao,
            writer.dataHelper, writer.alarmManager
        )
        // The flags do not match the RestoreFlags fields by name: includeTime sets hasRepeat,
        // includeCondition sets hasSnooze, includeRepeat sets hasDate and forceUpdate sets
        // hasDismiss. Only includePlace and includeNotification land on matching names, so a
        // change to either side has to keep this mapping.
        val params = RestoreFlags()
        params.timestamp = baseTime
        params.hasRepeat = includeTime
        params.hasLocation = includePlace
        params.hasNotify = includeNotification
        params.hasSnooze = includeCondition
        params.hasDate = includeRepeat
        params.hasDismiss = forceUpdate
        useCase.listener = params
        useCase.callback = ResponseCallback(callback, errorCallback)
        // With runNow the whole alarm setup runs on the caller's thread before the method returns.
        // Otherwise the task is posted to the executor pool and the callbacks fire later.
        val runnable = AlarmSetupTask(useCase)
        if (runNow) {
            runnable.run()
            return
        }
        executors.pool.execute(runnable)
    }

    /**
     * Only forceSync and delayed vary here. The other four arguments to
     * ReminderSyncUtils.requestSync are fixed as true, true, false and true, so every local sync
     * request from this class has the same shape.
     */
    override fun syncLocalReminders(forceSync: Boolean, delayed: Boolean) {
        ReminderSyncUtils.requestSync(
            contentResolver,
            true,
            true,
            false,
            forceSync,
            true,
            delayed
        )
    }

    /**
     * Fires a provider command on commandUri with no argument and no extras, and ignores the
     * returned Bundle. startSyncForType and syncForRequestTypes send it before local and group
     * syncs, and deleteReminder sends it after its update.
     */
    override fun startGearSync() {
        contentResolver.call(ReminderProvider.commandUri, "start-gear-sync", null, null)
    }

    /**
     * The requestUrgently flag travels to the provider under the bundle key delayed_request;
     * nothing else is put in the bundle.
     */
    override fun syncGraphReminders(requestUrgently: Boolean) {
        val t = Bundle()
        t.putBoolean("delayed_request", requestUrgently)
        contentResolver.call(ReminderProvider.commandUri, "sync-graph-reminder", null, t)
    }

    /**
     * show_shared_toast is always set. space_ids is added only for a non-empty list, so an empty
     * list reaches the provider as a bundle with no id list at all rather than an empty one.
     */
    override fun syncGroupReminders(spaceIdList: ArrayList<String?>, isAddOrDelete: Boolean) {
        val t: Bundle? = Bundle()
        t!!.putBoolean("show_shared_toast", isAddOrDelete)
        if (!spaceIdList.isEmpty()) {
            t.putStringArrayList("space_ids", spaceIdList)
        }
        contentResolver.call(
            ReminderProvider.commandUri, "sync-group-reminders", null, t
        )
    }

    /**
     * Shorthand for startSyncForType with forceSync and delayed both false.
     */
    override fun requestStartSync(
        requestType: RequestType,
        startSyncNow: String?,
        requestUrgently: Boolean
    ) {
        startSyncForType(
            requestType, startSyncNow, requestUrgently, java.lang.Boolean.FALSE, java.lang.Boolean.FALSE
        )
    }

    /**
     * Dispatches on the request type. LOCAL sends the no-argument command, a local sync and a
     * graph sync. LOCAL_GROUP_SHARE sends the command and a group sync for the single id
     * startSyncNow. GRAPH sends only the graph sync. Any other type is logged and nothing is sent.
     * Example: (LOCAL_GROUP_SHARE, "s1", true) sends sync-group-reminders with space_ids ["s1"]
     * and show_shared_toast true.
     */
    override fun startSyncForType(
        requestType: RequestType,
        startSyncNow: String?,
        requestUrgently: Boolean,
        forceSync: Boolean,
        delayed: Boolean
    ) {
        AppLogger.logDebug(
            "ReminderRepository",
            "requestStartSync requestType:$requestType"
        )
        if (requestType == RequestType.LOCAL) {
            startGearSync()
            // The local sync gets false as its forceSync and this method's forceSync as its
            // delayed argument, while the graph sync that follows takes this method's delayed
            // flag.
            syncLocalReminders(
                false,
                forceSync
            )
            syncGraphReminders(delayed)
        } else if (requestType == RequestType.LOCAL_GROUP_SHARE) {
            startGearSync()
            // A null startSyncNow still yields a one-element list holding null, so space_ids is
            // sent with that single null entry.
            syncGroupReminders(
                java.util.ArrayList<String?>(Collections.singletonList<String?>(startSyncNow)),
                requestUrgently
            )
        } else if (requestType == RequestType.GRAPH) syncGraphReminders(delayed)
    }

    /**
     * Group-share requests are merged into one provider call for the whole id list, with the toast
     * off. Every other type then goes through startSyncForType, with requestUrgently passed on as
     * its delayed flag. For {LOCAL, GRAPH} the graph sync is therefore sent twice: once from the
     * LOCAL branch and once for GRAPH itself.
     */
    override fun syncForRequestTypes(
        requestTypeSet: Set<RequestType>,
        shareSpaceIdList: List<String>,
        forceSync: Boolean,
        requestUrgently: Boolean
    ) {
        if (requestTypeSet.stream().anyMatch { it == RequestType.LOCAL_GROUP_SHARE }) {
            startGearSync()
            syncGroupReminders(java.util.ArrayList<String?>(shareSpaceIdList), false)
        }
        for (request in requestTypeSet) if (request != RequestType.LOCAL_GROUP_SHARE) {
            startSyncForType(request, null, false, forceSync, requestUrgently)
        }
    }

    /**
     * Collects the uuids and the set of request types implied by the reminders' group types.
     * Example: reminders of group types 0, 0 and 2 give {LOCAL, GRAPH}. A group type outside 0 to
     * 2 adds no request type, but its uuid still goes into uuidSet.
     */
    override fun requestSyncForReminders(
        reminderSet: Set<Reminder>,
        callback: ListSuccessCallback?,
        errorCallback: ActionCallback?
    ) {
        val uuidSet: Set<String> = reminderSet.map { it.uuid }.toSet()
        val groupTypeSet: List<Int> = reminderSet.map { it.groupType }

        val requestTypeSet = mutableSetOf<RequestType>()
        if (groupTypeSet.contains(0)) {
            requestTypeSet.add(RequestType.LOCAL)
        }
        if (groupTypeSet.contains(1))
            requestTypeSet.add(RequestType.LOCAL_GROUP_SHARE)
        if (groupTypeSet.contains(2))
            requestTypeSet.add(RequestType.GRAPH)

        requestSyncForUuids(uuidSet, requestTypeSet, callback, errorCallback, false)
    }

    /**
     * The cached copies are removed first, so reads made after this call miss the cache and go
     * back to the database. The data source then receives the uuids and types with -1L and a
     * SyncRequest that carries forceSync, this repository and the caller's callback.
     */
    override fun requestSyncForUuids(
        uuidSet: Set<String>,
        requestTypeSet: Set<RequestType>,
        callback: ListSuccessCallback?,
        errorCallback: ActionCallback?,
        forceSync: Boolean
    ) {
        CacheHolder.cacheManager.removeCache(ArrayList(uuidSet))
        (dataSource as ReminderLocalDataSource).deleteReminders(
            uuidSet, requestTypeSet, -1L,
            SyncRequest(forceSync, this, callback), errorCallback, forceSync
        )
    }

    /**
     * Plain add: not marked as coming from this side, and not forced.
     */
    override fun addReminder(
        context: Context,
        reminder: Reminder,
        reminderCallback: ReminderCallback?,
        errorCallback: ActionCallback?
    ) {
        addReminderForGroupType(context, reminder, false, reminderCallback, errorCallback, false)
    }

    /**
     * The reminder is put in the cache before processing, so getReminder finds it at once even
     * though processReminder reports through its callbacks. The web card attachment is started
     * right after processReminder returns. It does not wait for the save callbacks, and its own
     * callback gets the request type and fromUs flag.
     */
    override fun addReminderInternal(
        context: Context,
        reminder: Reminder,
        reqType: RequestType,
        fromUs: Boolean,
        reminderCallback: ReminderCallback?,
        errorCallback: ActionCallback?,
        isForceUpdate: Boolean
    ) {
        CacheHolder.cacheManager.put(reminder)
        (dataSource as ReminderLocalDataSource).operationFactory.processReminder(
            reminder, reqType,
            LoggingReminderCallback(this, reminderCallback), DeleteReminderCallback(reminder, errorCallback), isForceUpdate
        )
        attachWebCard(
            context, reminder, null,
            ReminderWebCardCallback(this, reminder, reqType, fromUs, context)
        )
    }

    /**
     * A group-share reminder (group type 1) is changed in place: it is flagged dirty for group
     * share, and it gets a GroupShare with id -1 and its own uuid when it has none. Every other
     * group type is saved as LOCAL, including GRAPH reminders of group type 2.
     */
    override fun addReminderForGroupType(
        context: Context,
        reminder: Reminder,
        fromUs: Boolean,
        reminderCallback: ReminderCallback?,
        errorCallback: ActionCallback?,
        isForceUpdate: Boolean) {
        val requestType: RequestType
        if (reminder.groupType == 1) {
            reminder.dirtyForGroupShare = 1
            if (reminder.groupShare == null) {
                val groupShare = GroupShare(-1, reminder.uuid)
                reminder.groupShare = groupShare
            }
            requestType = RequestType.LOCAL_GROUP_SHARE
        } else {
            requestType = RequestType.LOCAL
        }
        addReminderInternal(context, reminder, requestType, fromUs, reminderCallback, errorCallback, isForceUpdate)
    }

    /**
     * Marks the whole cache dirty, because a category change can alter any cached list, and then
     * hands the category to the operation factory. SpaceCategoryForwarder gets this repository and
     * the caller's callback.
     */
    override fun updateSpaceCategory(
        spaceCategory: SpaceCategory,
        requestType: RequestType,
        spaceCategoryCallback: SpaceCategoryCallback?
    ) {
        CacheHolder.cacheManager.setAllDirty()
        (dataSource as ReminderLocalDataSource).operationFactory.processSpaceCategory(
            spaceCategory, requestType,
            SpaceCategoryForwarder(this, spaceCategoryCallback)
        )
    }

    /**
     * The load runs on the executor pool inside a SafeRoomRunnable. Its results go to the aliased
     * ReminderCacheSyncCallback, which is built with listType and this repository; queryType and
     * fromNative go only to the task.
     */
    override fun loadRemindersForType(
        queryType: Int,
        listType: Int,
        fromNative: Boolean
    ) {
        val callback = ReminderCacheSyncCallback(listType, this)
        val localDataSource = dataSource as ReminderLocalDataSource
        val task = LoadRemindersTask(queryType, fromNative, localDataSource, callback)
        localDataSource.appExecutors.pool.execute(SafeRoomRunnable(task, null))
    }

    /**
     * Request type 4, with -1 for both transition and geofence. Example: baseTime 0 at current
     * time T schedules T + 900000 ms; any other baseTime is used unchanged.
     */
    override fun updateAlarmWithBaseTime(baseTime: Long, uuid: String) {
        // Without a base time the alarm is set 15 minutes from now.
        val time = if (baseTime == 0L) System.currentTimeMillis() + 900000L else baseTime
        updateAlarm(listOf(uuid), 4, -1, -1, time, null, null, false)
    }

    /**
     * Group 0 forces a local sync with no delay, group 1 sends the sync-groups-and-spaces command
     * and group 2 asks for a graph sync with delayed false. Any other value sends nothing.
     */
    override fun requestSyncByGroupType(groupType: Int) {
        when (groupType) {
            0 -> syncLocalReminders(true, false)
            1 -> contentResolver.call(ReminderProvider.commandUri, "sync-groups-and-spaces", null, null)
            2 -> syncGraphReminders(false)
        }
    }

    /**
     * First updates the cache, then posts a SnoozeRescheduler run carrying an EventRequest. The
     * request holds the uuids, request type, transition and base time, plus empty alarm, date and
     * pre-notify lists for the use case to fill. geofenceId and the callbacks go only to the
     * ReminderLoadCallback.
     */
    override fun updateAlarm(
        reminderUuids: List<String>?,
        requestType: Int,
        transition: Int,
        geofenceId: Int,
        baseTime: Long,
        callback: ListSuccessCallback?,
        errorCallback: ActionCallback?,
        urgent: Boolean
    ) {
        AppLogger.logDebug(
            "ReminderRepository",
            StringBuilder("updateAlarm requestType ").append(requestType).append(", transition ").append(transition).append("updateAlarm geofenceId ")
                .append(geofenceId).append(", baseTime ").append(baseTime).toString()
        )
        // With a uuid list, and any request type other than 8, the by-uuid map is cleared whole
        // and only the listed uuids are invalidated in the list snapshot. A null list or type 8
        // marks the entire cache dirty instead. An empty list still takes the first branch, so the
        // map is cleared but nothing is invalidated.
        if (reminderUuids != null && requestType != 8) {
            for (reminderUuid in reminderUuids) {
                ErrorLogger.log("updateAlarm reminderUuid ", reminderUuid, "ReminderRepository")
            }
            val cache = CacheHolder.cacheManager
            synchronized(cache) {
                cache.remindersByUuid.clear()
                val snapshot = cache.store
                for (reminderUuid in reminderUuids) {
                    // Stops invalidating as soon as the snapshot reports both its active and
                    // completed parts dirty.
                    if (snapshot.activeDirty && snapshot.completedDirty) {
                        break
                    }
                    snapshot.invalidate(reminderUuid)
                }
            }
        } else {
            CacheHolder.cacheManager.setAllDirty()
        }
        val writer = (dataSource as ReminderLocalDataSource).operationFactory
        val executors = writer.executor
        val useCase = SnoozeRescheduler(
            executors, writer.alarmScheduler, writer.alarmDao, writer.dataHelper, writer.alarmManager
        )
        val params = EventRequest()
        params.uuidList = reminderUuids
        params.requestType = requestType
        params.transitionType = transition
        params.currentTimestamp = baseTime
        params.alarms = ArrayList()
        params.datesList = ArrayList()
        params.preNotifies = ArrayList()
        useCase.listener = params
        useCase.callback = ReminderLoadCallback(writer, callback, geofenceId, reminderUuids, errorCallback)
        val runnable = UpdateEventTask(useCase)
        // Urgent updates go to the priority executor, all others to the shared pool. Either way
        // the method returns before the alarms are rescheduled.
        if (urgent) {
            executors.priority.execute(runnable)
            return
        }
        executors.pool.execute(runnable)
    }

    /**
     * Favorite state is changed in the cache under its lock before the database write is queued,
     * so readers see the new favorites at once. The active snapshot is patched only while it is
     * not dirty. The write itself runs later on the pool as a FavoriteUpdateTask wrapped in
     * SafeRoomRunnable, and reports to a SpaceCategoriesCallback.
     */
    override fun updateFavoriteSpaceCategory(
        timeStamp: Long,
        favoriteIdList: List<String>,
        normalIdList: List<String>
    ) {
        val cache = CacheHolder.cacheManager
        synchronized(cache) {
            cache.remindersByUuid.keys.forEach(ReminderStatusConsumer(cache, favoriteIdList, timeStamp, normalIdList))
            val snapshot = cache.store
            if (!snapshot.activeDirty) {
                snapshot.active.forEach(FavoriteUpdater(timeStamp, favoriteIdList, normalIdList))
            }
        }
        val callback = SpaceCategoriesCallback(this)
        val localDataSource = dataSource as ReminderLocalDataSource
        val task = FavoriteUpdateTask(favoriteIdList, normalIdList, localDataSource, timeStamp, callback)
        localDataSource.appExecutors.pool.execute(SafeRoomRunnable(task, null))
    }

    override fun updateFavoriteSpaceCategoryNow(
        favoriteIdList: List<String>,
        normalIdList: List<String>
    ) {
        updateFavoriteSpaceCategory(System.currentTimeMillis(), favoriteIdList, normalIdList)
    }

    /**
     * Marks the reminder as deleted in the cache, then writes to the database synchronously on the
     * caller's thread. The active snapshot entry is replaced by a copy with itemStatus 1, so the
     * Reminder object previously stored there is not altered. A snapshot that is already dirty, or
     * does not hold the uuid, is left alone.
     */
    override fun deleteReminder(uuidToDelete: String) {
        val cache = CacheHolder.cacheManager
        synchronized(cache) {
            Optional.ofNullable(cache.remindersByUuid[uuidToDelete] as Reminder?).ifPresent(SetItemStatusConsumer())
            val snapshot = cache.store
            val snapshotMap = snapshot.active
            if (!snapshot.activeDirty && snapshotMap.containsKey(uuidToDelete)) {
                val reminder = ReminderCopyUtils.copyReminder(snapshotMap[uuidToDelete] as Reminder?)
                reminder.itemStatus = 1
                snapshotMap[uuidToDelete] = reminder
            }
        }
        val runnable: Runnable = ReminderUpdateTask(dataSource as ReminderLocalDataSource, uuidToDelete)
        // Only SQLiteFullException is caught and logged; any other failure from the update
        // propagates to the caller. On a full disk, startGearSync still runs after the cache was
        // already changed.
        try {
            runnable.run()
        } catch (e: SQLiteFullException) {
            AppLogger.logDebug("UseCase", "RoomRunnable exception " + e.message)
        }
        startGearSync()
    }

    /**
     * The whole cache is marked dirty first. Observers are told about a move through a baseUri
     * change notification carrying from_space_category and to_space_category query parameters,
     * sent only when a source category is given. updateReminders then runs with the type, the
     * current and target category, and a SyncRepositoryPair that wraps the callback.
     */
    override fun moveReminders(
        reminderUuidList: List<String>,
        fromSpaceCategoryId: String?,
        type: Int,
        currentSpaceCategoryId: String?,
        toSpaceCategoryId: String?,
        requestCallback: HashMapCallback?
    ) {
        CacheHolder.cacheManager.setAllDirty()
        if (fromSpaceCategoryId != null) {
            val uri = ReminderProvider.baseUri.buildUpon()
                .appendQueryParameter("from_space_category", fromSpaceCategoryId)
                .appendQueryParameter("to_space_category", toSpaceCategoryId)
                .build()
            NetworkUtils.notifyChange(contentResolver, uri)
        }
        (dataSource as ReminderLocalDataSource).updateReminders(
            reminderUuidList,
            type,
            currentSpaceCategoryId,
            toSpaceCategoryId,
            SyncRepositoryPair(this, requestCallback),
            false
        )
    }

    /**
     * Everything up to the final query runs on the caller's thread: the card load, a DAO read per
     * matching card and the number comparison. The callback is not given these reminders directly.
     * When none match, it gets an empty list at once; otherwise their uuids go through
     * requestRequestsByUuids, which reports through the callback later.
     */
    override fun getRecentCallReminders(number: String, callback: ListSuccessCallback) {
        val localDataSource = dataSource as ReminderLocalDataSource
        AppLogger.logDebug("ReminderLocalDataSource", "[getRecentCallReminders]")
        val cardDataList = performBlocking(
            localDataSource.dateDao.database, true, false, SelectAppCards()
        ) as List<CardData>
        val matchedCards = ArrayList<CardData>()
        for (cardData in cardDataList) {
            val data3 = cardData.data3
            val isSameNumber: Boolean
            if (data3 == null) {
                isSameNumber = false
            } else {
                // data3 is read as a URI, and only the digits of its encoded scheme-specific part
                // are kept. Example: tel:0123456 gives 0123456. A card with no data3, or with no
                // digits, cannot match unless the call number also reduces to nothing comparable.
                val uri = Uri.parse(data3)
                val schemeSpecificPart = uri?.encodedSchemeSpecificPart
                val digits = if (schemeSpecificPart == null) "" else Regex("[^0-9]").replace(schemeSpecificPart, "")
                val cardNumber = Regex("[^0-9]").replace(digits, "")
                val callNumber = Regex("[^0-9]").replace(number, "")
                val context = AppContextHolder.getContext()
                val telephonyManager = context?.getSystemService("phone") as? TelephonyManager
                val networkCountryIso = telephonyManager?.networkCountryIso
                // Prefer the network country, fall back to the device locale.
                val countryIso = if (networkCountryIso != null && networkCountryIso.isNotEmpty()) {
                    networkCountryIso.uppercase(Locale.ROOT)
                } else {
                    Locale.getDefault().country
                }
                isSameNumber = PhoneNumberUtils.areSamePhoneNumber(cardNumber, callNumber, countryIso)
            }
            if (isSameNumber) {
                matchedCards.add(cardData)
            }
        }
        val reminders = ArrayList<Reminder>()
        for (cardData in matchedCards) {
            val reminder = localDataSource.reminderDao.getReminderByUuid(cardData.reminderUuid)
            if (reminder != null) {
                reminders.add(reminder)
            }
        }
        // Completed reminders are dropped. toSet then collapses reminders that compare equal, such
        // as one reached through two cards, if Reminder equality allows it.
        val activeReminders = ArrayList<Reminder>()
        for (reminder in reminders.toList() as List<Reminder>) {
            if (!reminder.isCompleted) {
                activeReminders.add(reminder)
            }
        }
        val reminderSet = activeReminders.toSet()
        if (reminderSet.isEmpty()) {
            callback.onSuccess(emptyList<Reminder>())
            return
        }
        requestRequestsByUuids(reminderSet, false, callback)
    }

    /**
     * A single uuid, not shared, with one request type, no callback and isFree false.
     */
    override fun syncReminder(uuid: String?, requestType: RequestType) {
        queryRemindersByTypes(Collections.singleton(uuid), false, Collections.singleton(requestType), null, false)
    }

    /**
     * Each reminder's group type picks its request type. A group type outside 0 to 2 throws
     * IllegalArgumentException before any query is sent. Example: group types 1 and 2 give
     * {LOCAL_GROUP_SHARE, GRAPH}.
     */
    override fun requestRequestsByUuids(
        reminderSet: Set<Reminder>,
        isShared: Boolean,
        callback: ListSuccessCallback?
    ) {
        val uuidSet = reminderSet.map { it.uuid
        }.toSet()
        val requestTypeSet =
            reminderSet.map { reminder: Reminder ->
                if (reminder.groupType == 0) {
                    return@map RequestType.LOCAL
                } else if (reminder.groupType == 1) {
                    return@map RequestType.LOCAL_GROUP_SHARE
                } else if (reminder.groupType == 2) {
                    return@map RequestType.GRAPH
                }
                throw IllegalArgumentException()
            }
                .toSet()
        queryRemindersByTypes(uuidSet, isShared, requestTypeSet, callback, false)
    }

    /**
     * Forwards to the data source with -1L. The RepositoryRequest holds isFree, this repository,
     * the callback and the uuid set, and isFree is also passed to the data source as its own
     * argument.
     */
    override fun queryRemindersByTypes(
        uuidSet: Set<String?>,
        shared: Boolean,
        requestTypeSet: Set<RequestType?>,
        callback: ListSuccessCallback?,
        isFree: Boolean
    ) {
        (dataSource as ReminderLocalDataSource).updateReminderUuids(
            uuidSet, shared, requestTypeSet,
            -1L,
            RepositoryRequest(isFree, this, callback, uuidSet), isFree
        )
    }

    /**
     * Splits the uuids into group-share ones (group_type 1 in the database) and the rest, and
     * syncs each part with its own request type. callback.onSuccess runs as soon as both sync
     * calls return. It gets the same list object that AsyncAddCallback and AsyncRemoveCallback
     * were given, so it holds whatever those added by then.
     */
    override fun updateRemindersAsync(
        uuidSet: HashSet<String>,
        callback: ListSuccessCallback,
        errorCallback: ActionCallback?,
        forceUpdate: Boolean
    ) {
        CacheHolder.cacheManager.markDirty(ArrayList(uuidSet))
        val updatedReminders = ArrayList<String>()
        val localDataSource = dataSource as ReminderLocalDataSource
        val reminderDao = localDataSource.reminderDao
        val sharedUuidList = ArrayList<String>()
        // Chunks of 999 keep each IN list within SQLite's default limit of 999 bound parameters.
        // Example: 2500 uuids become chunks of 999, 999 and 502, so three queries run.
        for (uuidChunk in uuidSet.chunked(999) as List<List<String>?>) {
            val reminderDaoImpl = reminderDao as ReminderDaoImpl
            // appendPlaceholders writes one ? per uuid: a chunk of three gives uuid IN (?,?,?),
            // and BindAndQueryStringList binds the chunk in order.
            val query = StringBuilder("SELECT uuid FROM reminder WHERE group_type = 1 AND uuid IN (").also { appendPlaceholders(it, if (uuidChunk == null) 1 else uuidChunk.size) }.append(")").toString()
            sharedUuidList.addAll(performBlocking(reminderDaoImpl.db, true, false, BindAndQueryStringList(query, uuidChunk ?: emptyList())) as List<String>)
        }
        val sharedUuidSet = sharedUuidList.toSet()
        val localUuidSet = HashSet<String>()
        localUuidSet.addAll(uuidSet)
        if (sharedUuidSet.isNotEmpty()) {
            localDataSource.operationFactory.sync(
                sharedUuidSet, RequestType.LOCAL_GROUP_SHARE,
                AsyncAddCallback(updatedReminders, this), errorCallback, forceUpdate, true, false
            )
            // Group-share uuids are removed from the local set, so no uuid is synced under both
            // request types. A uuid not found in the database stays in the LOCAL set.
            localUuidSet.removeAll(sharedUuidSet)
        }
        if (localUuidSet.size > 0) {
            localDataSource.operationFactory.sync(
                localUuidSet, RequestType.LOCAL,
                AsyncRemoveCallback(updatedReminders, this), errorCallback, forceUpdate, true, false
            )
        }
        callback.onSuccess(updatedReminders)
    }

    /**
     * Marks only these uuids dirty, then syncs them under one request type. SpaceUpdateCallback
     * wraps the caller's callback, and the two trailing flags are false, where
     * updateRemindersAsync passes true and false.
     */
    override fun updateRemindersOfType(
        uuidSet: Set<String>,
        requestType: RequestType,
        callback: ListSuccessCallback?,
        errorCallback: ActionCallback?,
        forceUpdate: Boolean
    ) {
        CacheHolder.cacheManager.markDirty(java.util.ArrayList(uuidSet))
        (dataSource as ReminderLocalDataSource).operationFactory.sync(
            uuidSet,
            requestType,
            SpaceUpdateCallback(this, callback),
            errorCallback,
            forceUpdate,
            false,
            false
        )
    }

    /**
     * Group-type-1 reminders go out as LOCAL_GROUP_SHARE, and every other group type (0, 2 and any
     * other) as LOCAL, both forced. When both sets are non-empty, the same callback and
     * errorCallback are handed to both calls.
     */
    override fun syncRemindersBySharing(
        reminderSet: Set<Reminder>,
        callback: ReminderDeleteCallback?,
        errorCallback: ActionCallback?
    ) {
        val normalUUIDs: Set<String> = splitByGroupShare(reminderSet, false)
        val sharedUuids: Set<String> = splitByGroupShare(reminderSet, true)
        if (normalUUIDs.isNotEmpty()) {
            updateRemindersOfType(
                normalUUIDs,
                RequestType.LOCAL,
                callback,
                errorCallback,
                true
            )
        }
        if (sharedUuids.isNotEmpty()) {
            updateRemindersOfType(
                sharedUuids,
                RequestType.LOCAL_GROUP_SHARE, callback, errorCallback, true
            )
        }
    }

    /**
     * The error callback is given twice: inside AffectedRemindersCallback together with the
     * request type and set callback, and directly to the data source.
     */
    override fun fetchSpaceReminders(
        spaceIdList: List<String>,
        requestType: RequestType,
        setRequestCallback: SetRequestCallback?,
        errorCallback: ActionCallback?
    ) {
        (dataSource as ReminderLocalDataSource).updateSpaceCategories(
            spaceIdList, requestType,
            AffectedRemindersCallback(
                requestType,
                this@ReminderRepository,
                errorCallback,
                setRequestCallback
            ),
            errorCallback
        )
    }

    /**
     * Request type 7 for a single uuid, at the current time, with no callbacks and not urgent.
     */
    override fun updateAlarmRepo(reminderUuid: String) {
        updateAlarm(
            listOf(reminderUuid),
            7,
            -1,
            -1,
            System.currentTimeMillis(),
            null,
            null,
            false
        )
    }

    /**
     * Same as the single-uuid form. A null list makes updateAlarm mark the whole cache dirty.
     */
    override fun updateAlarmRepo(reminderUuid: List<String>?) {
        updateAlarm(reminderUuid, 7, -1, -1, System.currentTimeMillis(), null, null, false)
    }

    /**
     * Runs synchronously, like getRecentCallReminders, but takes the reminders of all cards with
     * no number matching. It keeps those passing both ReminderPredicate(2) and ReminderFilter(1),
     * and cards whose reminder is missing are skipped.
     */
    override fun getActiveCallReminders(): List<Reminder> {
        val localDataSource = dataSource as ReminderLocalDataSource
        val cardDataList = performBlocking(
            localDataSource.dateDao.database, true, false, SelectAppCards()
        ) as List<CardData>
        val reminders = ArrayList<Reminder>()
        for (cardData in cardDataList) {
            val reminder = localDataSource.reminderDao.getReminderByUuid(cardData.reminderUuid)
            if (reminder != null) {
                reminders.add(reminder)
            }
        }
        return (reminders.toList() as List<Reminder>).stream()
            .filter { ReminderPredicate(2).invoke(it) as Boolean }
            .filter(ReminderFilter(1)::invoke)
            .toList()
    }

    /**
     * Returns six pairs in a fixed order: (today, upcoming), (all reminders, 0),
     * (FavoriteCountQuery result, 0), (getFavoriteCount, 0), (CountUnlinkedRemindersQuery result,
     * 0) and (count until now, 0). Only the first pair uses its second value. Callers read the
     * pairs by position, so the order must not change. Each count is read synchronously on the
     * caller's thread.
     */
    override fun getReminderCounts(): ArrayList<Pair<Long, Long>> {
        val reminderCounters = ArrayList<Pair<Long, Long>>()
        val localDataSource = dataSource as ReminderLocalDataSource
        reminderCounters.add(
            Pair(localDataSource.todayReminderCount, localDataSource.getUpcomingCount())
        )
        val zero = 0L
        reminderCounters.add(
            Pair(localDataSource.reminderCount, zero)
        )
        val countDao = localDataSource.countDao
        reminderCounters.add(
            Pair(
                (performBlocking(countDao.database, true, false, FavoriteCountQuery()) as Number).toLong(),
                zero
            )
        )
        reminderCounters.add(
            Pair(localDataSource.getFavoriteCount(), zero)
        )
        reminderCounters.add(
            Pair(
                (performBlocking(countDao.database, true, false, CountUnlinkedRemindersQuery()) as Number).toLong(),
                zero
            )
        )
        reminderCounters.add(
            Pair(localDataSource.getCountUntilNow(), zero)
        )
        return reminderCounters
    }

    /**
     * Always serves list type 2, both from the cache and in the fallback. The listType argument
     * only shapes the database query and the checks on which sort orders are allowed. A non-empty
     * cached list for type 2 is delivered at once, and nothing else happens.
     */
    override fun getCompleteRemindersForList(
        callback: ReminderListCallback,
        errorCallback: ActionCallback?,
        listType: Int,
        sortBy: Int,
        isDescOrderSortBy: Boolean,
        spaceIdList: List<String>?
    ) {
        AppLogger.logDebug(
            "ReminderRepository",
            "getCompleteRemindersForList spaceId: $spaceIdList, listType: 2"
        )
        val shouldLoadAllLists = spaceIdList == null || spaceIdList.contains("")
        if (tryCachedList(callback, 2, spaceIdList, shouldLoadAllLists)) {
            return
        }
        val loadAllLists = if (shouldLoadAllLists) null else spaceIdList
        var sortBy2 = sortBy
        // Sort orders are honoured only for list types -1 and 0, and sorts 4 and 14 always become
        // 0. Example: listType 0 with sortBy 14 is queried with sort 0.
        if ((listType != -1 && listType != 0) || sortBy == 4 || sortBy == 14) {
            sortBy2 = 0
        }
        val queryParamQueryListType = listOf(-1, 0, 1, 2, 3, 4, 5)
        val sortByTypeList = listOf(0, 1, 8, 9, 5, 15, 30)
        // Combinations the uuid query cannot serve fall back to the plain type-2 list load.
        // Example: listType 3, sortBy 8, spaces ["a"]: the sort becomes 0, and listType 3 with a
        // space filter takes this fallback. With spaceIdList null, the same call passes both
        // checks and runs ReminderUuidTask with no space filter.
        if ((listType != -1 && listType != 0 && loadAllLists != null) ||
            !queryParamQueryListType.contains(listType) || !sortByTypeList.contains(sortBy2)
        ) {
            getRemindersForList(
                callback,
                errorCallback,
                2,
                spaceIdList
            )
            return
        }
        val delegatingCallback = DelegatingReminderCallback(callback)
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.appExecutors.pool.execute(
            ReminderUuidTask(
                localDataSource,
                listType,
                sortBy2,
                isDescOrderSortBy,
                loadAllLists,
                delegatingCallback,
                errorCallback
            )
        )
    }

    /**
     * A cache hit calls the callback synchronously on the caller's thread, through !!, so callback
     * must be non-null whenever the reminder is cached. A miss loads the reminder on the disk
     * executor. It is wrapped in the same LoggingReminderCallback that addReminderInternal uses.
     */
    override fun getReminder(
        reminderUUID: String,
        callback: ReminderCallback?,
        errorCallback: ActionCallback?
    ) {
        val cache = CacheHolder.cacheManager
        val reminder: Reminder? = synchronized(cache) {
            val cached = cache.remindersByUuid[reminderUUID] as Reminder?
            if (cached != null) {
                AppLogger.logDebug("ReminderCache", "getReminder hit $reminderUUID")
            } else {
                AppLogger.logDebug("ReminderCache", "getReminder failed $reminderUUID")
            }
            cached
        }
        if (reminder != null) {
            callback!!.onReminder(reminder)
            return
        }
        val cachingCallback = LoggingReminderCallback(this, callback)
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.appExecutors.diskIO.execute(
            ReminderByIdLoadTask2(localDataSource, cachingCallback, errorCallback, reminderUUID)
        )
    }

    /**
     * runNow takes precedence over urgent: the task runs on the caller's thread even when urgent
     * is set. Otherwise urgent uses the priority executor and the rest use the pool. The task also
     * receives both flags.
     */
    override fun getRemindersByUuids(
        uuidList: List<String>,
        callback: ReminderListCallback?,
        errorCallback: ActionCallback?,
        urgent: Boolean,
        runNow: Boolean
    ) {
        AppLogger.logDebug("ReminderRepository", "getReminder start ")
        val localDataSource = dataSource as ReminderLocalDataSource
        val executors = localDataSource.appExecutors
        AppLogger.logDebug("ReminderLocalDataSource", "getReminder start")
        val task = ReminderListLoadTask(localDataSource, uuidList, callback, errorCallback, urgent, runNow)
        if (runNow) {
            task.run()
            return
        }
        if (urgent) {
            executors.priority.execute(task)
            return
        }
        executors.pool.execute(task)
    }

    /**
     * isShared true keeps only group type 1. false keeps every other group type, including 0 and
     * 2. Example: group types {0, 1, 2} give one uuid for true and two for false.
     */
    override fun splitByGroupShare(reminderSet: Set<Reminder>, isShared: Boolean): Set<String> {
        val filteredReminders = reminderSet.filter { (it.groupType == 1) == isShared }
        return filteredReminders.map { it.uuid
        }.toSet()
    }

    /**
     * The grouped count query runs synchronously with a writable connection in a transaction. A
     * null result becomes the supplier's empty list, so the map is empty rather than null.
     */
    override fun getReminderMap(): Map<String, Int> {
        val countDao = (dataSource as ReminderLocalDataSource).countDao
        val stream = Optional.ofNullable(
            performBlocking(countDao.database, false, true, CidPredicate(countDao, 1)) as List<ReminderCountByGroup>?
        ).orElseGet(ArrayListSupplier2() as java.util.function.Supplier<List<ReminderCountByGroup>>).stream()
        // Each row is one space id with its reminder count. Collectors.toMap throws on duplicate
        // keys, so keys are expected to be unique.
        return stream.collect(Collectors.toMap({ it.spaceId as String }, { it.count }))
    }

    /**
     * Synchronous counterpart of getRemindersForList. A cached list counts only when non-empty, so
     * an empty cached list falls through to the database. On a miss, the DAO load runs on the
     * caller's thread. Only an unfiltered load starts a new thread running TimedSyncTask with the
     * loaded list; filtered loads do not.
     */
    override fun getRemindersForListCached(
        listType: Int,
        spaceIdList: List<String>?
    ): List<Reminder> {
        val shouldLoadAllLists = spaceIdList == null || spaceIdList.contains("")
        val reminderList = (CacheHolder.cacheManager.getReminderList(listType) as ArrayList<Reminder>?).orEmpty()
        if (CollectionUtils.sizeOrZero(reminderList) > 0) {
            return if (shouldLoadAllLists) {
                reminderList
            } else {
                // spaceIdList is non-null on this path, because a null list makes
                // shouldLoadAllLists true; only reminders whose spaceId is in the list are kept.
                reminderList.stream()
                    .filter { reminder: Reminder -> spaceIdList!!.contains(reminder.spaceId) }
                    .collect(Collectors.toList())
            }
        }
        val reminders = (dataSource as ReminderLocalDataSource).reminderDao.loadRemindersForList(
            listType,
            spaceIdList
        )
        if (shouldLoadAllLists) {
            Thread(TimedSyncTask(listType, reminders)).start()
        }
        return reminders
    }

    /**
     * Posted to the pool. The task gets the data source, uuids and both callbacks, and nothing is
     * checked against the cache first.
     */
    override fun fetchRemindersOfUuids(
        errorCallback: ActionCallback?,
        requestCallback: ReminderListCallback?,
        reminderUuidList: List<String>
    ) {
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.appExecutors.pool.execute(
            ReminderFetchTask(localDataSource, reminderUuidList, requestCallback, errorCallback)
        )
    }

    /**
     * Same cache rule as tryCachedList: a non-empty cached list is delivered synchronously, either
     * whole or filtered by space id. On a miss, ReminderQueryTask2 runs on the pool.
     * ReminderCallbackWrapper receives whether all lists were requested, the list type and the
     * start time.
     */
    override fun getRemindersForList(
        callback: ReminderListCallback,
        errorCallback: ActionCallback?,
        listType: Int,
        spaceIdList: List<String>?
    ) {
        AppLogger.logDebug(
            "ReminderRepository",
            "getRemindersForList spaceId: $spaceIdList, listType: $listType"
        )
        val reminderList = (CacheHolder.cacheManager.getReminderList(listType) as ArrayList<Reminder>?).orEmpty()
        val shouldLoadAllLists = spaceIdList == null || spaceIdList.contains("")
        if (CollectionUtils.sizeOrZero(reminderList) > 0) {
            if (shouldLoadAllLists) {
                callback.onSuccess(reminderList)
            } else {
                callback.onSuccess(reminderList.stream()
                    .filter { reminder: Reminder ->
                        spaceIdList!!.contains(
                            reminder.spaceId
                        )
                    }
                    .collect(Collectors.toList()))
            }
            return
        }
        val startTime = System.currentTimeMillis()
        val loadCallback = ReminderCallbackWrapper(
            callback, shouldLoadAllLists, listType, startTime
        )
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.appExecutors.pool.execute(
            ReminderQueryTask2(localDataSource, listType, spaceIdList, loadCallback, errorCallback)
        )
    }

    /**
     * The cache check uses listType, and a hit delivers the whole cached list, ignoring pageStart,
     * pageCount and sortBy. On a miss, listType is not passed on: ReminderQueryTask3 gets the
     * paging and sort values and the space ids, and a null list becomes an empty one. callback has
     * to be a ReminderListCallback, since tryCachedList takes it as one.
     */
    override fun getRemindersForListPaged(
        callback: WidgetFilterCallback,
        listener: ActionCallback?,
        listType: Int,
        sortBy: Int,
        pageCount: Int,
        pageStart: Int,
        isDescOrderSortBy: Boolean,
        spaceIdList: List<String>?
    ) {
        AppLogger.logDebug(
            "ReminderRepository",
            "getRemindersForList spaceId: $spaceIdList, listType: $listType"
        )
        if (tryCachedList(
                callback,
                listType,
                spaceIdList,
                spaceIdList == null || spaceIdList.contains("")
            )
        ) {
            return
        }
        val responseCallback = SuccessCallbackAdapter(callback)
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.appExecutors.pool.execute(
            ReminderQueryTask3(
                pageCount,
                localDataSource,
                sortBy,
                pageStart,
                isDescOrderSortBy,
                spaceIdList.orEmpty(),
                responseCallback,
                listener
            )
        )
    }

    /**
     * Synchronous DAO read on the caller's thread.
     */
    override fun getSpaceCategory(spaceCategoryId: String?): SpaceCategory? {
        return (dataSource as ReminderLocalDataSource).spaceCategoryDao.querySpaceCategory(spaceCategoryId)
    }

    /**
     * The vararg types are spread straight into the DAO, and the untyped result is cast back to a
     * list of SpaceCategory.
     */
    override fun getSpaceCategoriesByType(vararg spaceCategoryType: Int): List<SpaceCategory> {
        return (dataSource as ReminderLocalDataSource).spaceCategoryDao.getSpaceCategoriesByTypes(
            *spaceCategoryType
        ) as List<SpaceCategory>
    }

    override fun getSpaceCategoriesAsync(
        requestCallback: ItemListCallback?,
        errorCallback: ActionCallback?,
        vararg spaceCategoryType: Int
    ) {
        // copyOf gives the queued task its own array, so later changes to the caller's array do
        // not reach it.
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.appExecutors.pool.execute(
            ReminderQueryTask(localDataSource, spaceCategoryType.copyOf(), errorCallback, requestCallback)
        )
    }

    /**
     * The group-share data source is held by the sync repository, not by this one; the group
     * share calls below run their queries on it.
     */
    private fun groupShareDataSource(): GroupShareDataSource {
        // Both values are cast, so the provider must return a SyncRepository whose settings are a
        // GroupShareDataSource. Otherwise the group-share calls below throw ClassCastException.
        val syncRepository = RepositoryProvider.getSyncRepository(AppContextHolder.getContext()) as SyncRepository
        return syncRepository.settings as GroupShareDataSource
    }

    /** Loads the dirty, not yet shared reminders of the space and hands them to the callbacks. */
    fun requestReminderById(spaceId: String?, callback: ReminderListCallback, errorCallback: ActionCallback) {
        val source = groupShareDataSource()
        // Runs on the group-share source's own pool, not on this repository's executors.
        source.executor.pool.execute(ReminderByIdLoadTask(source, spaceId, callback, errorCallback))
    }

    /** Loads the space's shared reminders that the server's modified times (uuid -> time) say are stale. */
    fun requestGroupReminders(
        modifiedTimes: HashMap<String, Any?>,
        spaceId: String?,
        callback: ReminderListCallback,
        errorCallback: ActionCallback
    ) {
        val source = groupShareDataSource()
        // The modified-time map is passed on as given; the comparison happens inside the task.
        source.executor.pool.execute(SpaceRemindersLoadTask(source, modifiedTimes, spaceId, callback, errorCallback))
    }

    /** Loads the space's shared reminders to delete on the server, filtered by the modified times. */
    fun requestSharedItemDeletion(
        modifiedTimes: HashMap<String, Any?>,
        spaceId: String?,
        callback: ReminderListCallback,
        errorCallback: ActionCallback
    ) {
        val source = groupShareDataSource()
        source.executor.pool.execute(SpaceRemindersRefreshTask(source, modifiedTimes, spaceId, callback, errorCallback))
    }

    /** Stores the space's new contents time (and status); the callback runs whether or not it changed. */
    fun updateGroupShareVersion(spaceId: String?, contentsUpdatedTime: Long, callback: SuccessCallback) {
        val source = groupShareDataSource()
        // Queued on the group-share source's disk executor, so the callback runs after this method
        // has returned.
        source.executor.diskIO.execute(SyncIfNeededTask(source, spaceId, contentsUpdatedTime, callback))
    }

    /** Saves one reminder as a new local (or group) reminder, like addReminder, with the app context. */
    fun saveReminder(reminder: Reminder, callback: ReminderCallback?, errorCallback: ActionCallback?) {
        // Goes through addReminderForGroupType, so a group-type-1 reminder still gets its
        // group-share flag and GroupShare here.
        addReminder(AppContextHolder.getContext(), reminder, callback, errorCallback)
    }

    /** Tells the observers of the reminder uri that reminders changed. */
    /**
     * Finishes a batch import: the reminders were stored one by one, so their alarms are
     * registered here together, once the whole batch is in.
     */
    fun insertReminders(reminders: List<Reminder>) {
        // Request type 7 at the current time, as updateAlarmRepo uses. Even an empty list takes
        // updateAlarm's uuid branch, so the by-uuid cache is cleared while no entry is
        // invalidated.
        updateAlarm(reminders.map { it.uuid }, 7, -1, -1, System.currentTimeMillis(), null, null, false)
    }

    /** Redraws every home-screen widget after a batch change of the reminders. */
    fun refreshReminders(context: Context) {
        // Delegates to WidgetUpdater.updateAllWidgets with the given context.
        widget.WidgetUpdater.updateAllWidgets(context)
    }

    /** Stores a space category taken from the server locally and reports when it is saved. */
    fun updateSpaceCategory(spaceCategory: SpaceCategory, successCallback: SuccessCallback?) {
        // Saved as a LOCAL change through updateSpaceCategory, so the whole cache is marked dirty.
        // The category the callback receives is ignored, and successCallback may be null.
        updateSpaceCategory(spaceCategory, RequestType.LOCAL, SpaceCategoryCallback { successCallback?.onSuccess() })
    }

    /** The time alarm of the reminder with this uuid, or null when it has none. */
    /**
     * Reminders whose title contains text (completed ones, one per title, the newest 50) with
     * their related rows: the saved reminders the add screen offers as templates. isAscending
     * lists them oldest first.
     */
    fun getReminderBySearch(text: String, isAscending: Boolean): List<Reminder>? {
        val reminderDao = (dataSource as ReminderLocalDataSource).reminderDao as ReminderDaoImpl
        // The query object is invoked directly with null, so the search runs on the caller's
        // thread, and its untyped result is cast to a nullable list.
        @Suppress("UNCHECKED_CAST")
        return com.samsung.android.app.reminder.room.dao.ReminderSearchQuery2(reminderDao, text, isAscending).invoke(null) as List<Reminder>?
    }

    /**
     * Synchronous alarm DAO read on the caller's thread.
     */
    fun getAlarmTimeByUuid(reminderUuid: String): com.samsung.android.app.reminder.model.type.AlarmTime? =
        (dataSource as ReminderLocalDataSource).alarmDao.getTimeByReminderUuid(reminderUuid)

    /**
     * Notifies observers of the base reminder uri only; the space category uri is not notified.
     */
    fun notifyDataChanged() {
        NetworkUtils.notifyChange(contentResolver, ReminderProvider.baseUri)
    }

    /**
     * Number of completed, not deleted reminders completed before timeLimit (the ones the "delete
     * old completed reminders" setting would remove).
     */
    fun getOldCompletedCount(timeLimit: Long): Int {
        val localDataSource = dataSource as ReminderLocalDataSource
        // Counts on the caller's thread with a read-only connection outside a transaction.
        return performBlocking(localDataSource.countDao.database, true, false,
            com.samsung.android.app.reminder.room.dao.CountCompletedReminders(timeLimit))
    }

    /**
     * Deletes the completed reminders completed before baseTime through the list's delete path
     * (updateRemindersOfType with each reminder's sync type). onTarget gets their number first; with
     * none, success gets an empty list; a failed lookup or delete calls failure.
     */
    fun removeOldCompleteReminders(
        baseTime: Long,
        onTarget: (Int) -> Unit,
        success: ListSuccessCallback,
        failure: () -> Unit
    ) {
        val localDataSource = dataSource as ReminderLocalDataSource
        // The lookup returns a map from uuid to group type. Only a RuntimeException from it is
        // caught; then failure runs and neither onTarget nor success is called.
        val groupTypes: Map<String, Int> = try {
            performBlocking(localDataSource.countDao.database, true, false,
                com.samsung.android.app.reminder.room.dao.SelectCompletedGroupTypes(baseTime))
        } catch (e: RuntimeException) {
            AppLogger.logError("ReminderRepository", "removeOldCompleteReminders $e")
            failure()
            return
        }
        // onTarget always runs before any delete starts, and an empty lookup still calls it, with
        // 0.
        onTarget(groupTypes.size)
        if (groupTypes.isEmpty()) {
            success.onSuccess(ArrayList<String>())
            return
        }
        // Group types 0, 1 and 2 are the LOCAL, LOCAL_GROUP_SHARE and GRAPH syncs, as in
        // requestSyncForReminders.
        val requestTypeSet = mutableSetOf<RequestType>()
        if (groupTypes.containsValue(0)) requestTypeSet.add(RequestType.LOCAL)
        if (groupTypes.containsValue(1)) requestTypeSet.add(RequestType.LOCAL_GROUP_SHARE)
        if (groupTypes.containsValue(2)) requestTypeSet.add(RequestType.GRAPH)
        // Deleted as the list deletes them (syncRemindersBySharing), each type with its own uuids;
        // requestSyncForUuids would restore them instead.
        val order = listOf(RequestType.LOCAL, RequestType.LOCAL_GROUP_SHARE, RequestType.GRAPH)
        // The index of a type in order equals its group type. Example: {a:0, b:0, c:2} gives LOCAL
        // for {a, b} and GRAPH for {c}, so success and failure can each be called once per type.
        for (type in requestTypeSet) updateRemindersOfType(groupTypes.filterValues { it == order.indexOf(type) }.keys, type, success, ActionCallback { failure() }, true)
    }

    /**
     * Deletes the group-share categories whose order index lies in [startIndex, endIndex] (the old
     * categories left once a group's space is created) on the disk executor; errorCallback runs
     * when the delete fails.
     */
    fun deleteReminderGroupShare(endIndex: Long, startIndex: Long, errorCallback: ActionCallback?) {
        // Only a RuntimeException from the delete is caught. In that case errorCallback.onComplete
        // runs and no change is notified. On success, the space category uri is notified after the
        // delete finishes.
        val localDataSource = dataSource as ReminderLocalDataSource
        localDataSource.operationFactory.executor.executor.execute {
            try {
                val dao = localDataSource.spaceCategoryDao
                performBlocking(dao.database, false, true,
                    com.samsung.android.app.reminder.room.dao.DeleteGroupShareCategoriesInRange(startIndex, endIndex))
                NetworkUtils.notifyChange(contentResolver, ReminderProvider.spaceCategoryUri)
            } catch (e: RuntimeException) {
                errorCallback?.onComplete()
            }
        }
    }

    companion object {
        /**
         * Returns true only when a non-empty cached list for listType was delivered to the
         * callback synchronously. It returns false, without touching the callback, when there is
         * nothing cached or the cached list is empty. When shouldLoadAllLists is false,
         * spaceIdList must be non-null, because the filter uses !!. The callers compute the flag
         * so that a null list always means true.
         */
        @JvmStatic
        fun tryCachedList(
            callback: ReminderListCallback,
            listType: Int,
            spaceIdList: List<String>?,
            shouldLoadAllLists: Boolean
        ): Boolean {
            val reminderList = (CacheHolder.cacheManager.getReminderList(listType) as ArrayList<Reminder>?).orEmpty()
            if (CollectionUtils.sizeOrZero(reminderList) > 0) {
                if (shouldLoadAllLists) {
                    callback.onSuccess(reminderList)
                } else {
                    callback.onSuccess(reminderList.stream()
                        .filter { reminder: Reminder -> spaceIdList!!.contains(reminder.spaceId) }
                        .collect(Collectors.toList()))
                }
                return true
            }
            return false
        }
    }
}
