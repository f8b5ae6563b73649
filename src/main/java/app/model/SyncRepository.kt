/*
 * Carries out the local side of reminder and space category sync on a Room database, and tells
 * content observers about changes through the resolver. Each method reaches storage by casting the
 * constructor's handles: syncClient to ReminderLocalDataSource for its operation factory, and
 * dataSource to ReminderRemoteDataSource for DAOs, context and alarm helpers. Handles of any other
 * type make these calls throw ClassCastException. Most reads and writes go through Room's
 * performBlocking with a query or statement object, whose two flags choose a read-only call or a
 * write transaction. Writes that change what lists show are followed by a notifyChange on the
 * reminder or space category URI.
 */
package app.model

import androidx.room.util.appendPlaceholders
import android.content.ContentResolver
import android.content.Context

import androidx.room.util.performBlocking

import app.alarm.EventManager
import com.samsung.android.app.reminder.room.dao.DeleteAttachedFilesStatement
import com.samsung.android.app.calendar.commonlocationpicker.SyncReminderCallback
import com.samsung.android.app.calendar.commonlocationpicker.SyncCallbackAdapter
import com.samsung.android.app.reminder.base.linkify.Linkifier
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.base.webcard.attachWebCard as attachWebCardTo
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ISyncRepository
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.DatesQuery
import com.samsung.android.app.reminder.room.dao.DeleteRemindersStatement
import com.samsung.android.app.reminder.room.dao.SpaceCategoriesByTypesQuery
import com.samsung.android.app.reminder.room.dao.InsertAttachedFilesStatement
import com.samsung.android.app.reminder.room.dao.ColumnRenameMigration
import com.samsung.android.app.reminder.room.dao.ReminderByCreatedAndModifiedTimeQuery
import com.samsung.android.app.reminder.room.dao.SyncInfoByUuidQuery
import com.samsung.android.app.reminder.room.dao.UpdateEventTypeStatement
import com.samsung.android.app.reminder.room.dao.UpdateIconIndexStatement
import com.samsung.android.app.reminder.room.dao.UpdateReminderOrderStatement

import app.sync.LocalSyncHandle
import app.sync.SyncHandle
import datasource.CloudSyncHandle
import app.space.sync.ReminderLocalDataSource
import app.space.sync.MapEntryCollector
import androidx.sqlite.db.SimpleSQLiteQuery
import app.space.sync.ReminderRemoteDataSource
import app.linkify.createEntityExtractor
import app.log2.Logger2
import moneta.parcel.ErrorLogger
import app.reminder.util.NetworkUtils
import reminder.data.ReminderProvider

import java.io.File

/**
 * SyncRepository
 *
 * SyncRepository is a repository that provides business logic for the synchronization operations.
 */
class SyncRepository(
    @JvmField val resolver: ContentResolver,
    @JvmField val syncClient: CloudSyncHandle,
    @JvmField val dataSource: LocalSyncHandle,
    @JvmField val settings: SyncHandle,
) : ISyncRepository {

    /**
     * Stays null until the first attachWebCard that needs a web card request creates it. Later
     * calls reuse the same instance.
     */
    var linkifier: Linkifier? = null

    /**
     * The reminder is first passed to the operation factory, which sends success to a
     * SyncCallbackAdapter for this repository and errors to a NoOpCallback. Only after that is web
     * card data requested, unless the reminder already carries it. The request's result is
     * delivered to WebCardCallback2.
     */
    override fun attachWebCard(
        context: Context,
        reminder: Reminder,
        requestType: DataCallback.RequestType,
        callback: ReminderCallback?,
    ) {
        ThreadChecker.checkWorkerThread()
        val successCallback = SyncCallbackAdapter(this, requestType, callback)

        val errorCallback = NoOpCallback()
        val manager = syncClient as ReminderLocalDataSource
        manager.operationFactory.processReminder(reminder, requestType, successCallback, errorCallback, false)
        val webCardData = reminder.webCardData
        // A non-empty data4 counts as web card data already fetched, so the request is skipped. A
        // null webCardData, or one whose data4 is null or empty, goes on to the request.
        if (webCardData != null && !webCardData.data4.isNullOrEmpty()) {
            Logger2.logInfo("SyncRepository", "Does not need to request attachWebCard")
            return
        }
        if (linkifier == null) {
            linkifier = createEntityExtractor(context, false)
        }
        attachWebCardTo(context, reminder, linkifier, WebCardCallback2(this, reminder, requestType))
    }

    /**
     * Removes the Dates rows of one reminder by wrapping the uuid in a single-item list for the
     * DAO's batch delete.
     */
    override fun deleteDates(uuid: String) {
        ErrorLogger.log("deleteDates: ", uuid, "SyncRepository")
        val alarmDao = (dataSource as ReminderRemoteDataSource).cardDataDao
        alarmDao.deleteDatesByUuids(listOf(uuid))
    }

    /**
     * The uuids to sync come only from the local rows that were found, so ids with no local
     * reminder are left out, and a uuid found twice is synced once. The operation factory then
     * runs the sync with the given request type.
     */
    override fun deleteSyncedReminders(uuids: List<String>, requestType: DataCallback.RequestType) {
        ThreadChecker.checkWorkerThread()
        // only uuid value is needed
        val reminders = (dataSource as ReminderRemoteDataSource).fetchByType(
            uuids,
            DataCallback.RequestType.LOCAL,
            false
        )
        val uuidSet: MutableSet<String> = HashSet()
        for (reminder in reminders) {
            uuidSet.add(reminder.uuid)
        }

        val callback = SyncReminderCallback(this)
        val errorCallback = NoOpCallback()

        val manager = syncClient as ReminderLocalDataSource
        // The local rows are not removed here; SyncReminderCallback receives the server result and
        // this repository.
        manager.operationFactory.sync(uuidSet, requestType, callback, errorCallback, true, false, false)
        Logger2.logInfo("SyncRepository", "deleteSyncedReminder done")
    }

    /**
     * Runs DatesQuery read-only, outside a transaction, and returns every Dates row it loads.
     */
    override fun getAllDates(): List<Dates?> {
        val dao = (dataSource as ReminderRemoteDataSource).cloudJobStore
        return performBlocking(dao.database, true, false, DatesQuery()) as List<Dates?>
    }

    /**
     * One placeholder per requested type is appended to the IN clause, e.g. types 0 and 2 give
     * "type IN (?,?)", and the types are bound through SpaceCategoriesByTypesQuery. With no types
     * the list is empty, and SQLite then matches no row.
     */
    override fun getDirtySpaceCategories(vararg spaceType: Int): List<SpaceCategory?> {
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        val query = StringBuilder().append("SELECT * FROM space_category WHERE is_dirty_for_cloud = 1 AND type IN (").also { appendPlaceholders(it, spaceType.size) }.append(")").toString()
        return performBlocking(dao.database, true, false, SpaceCategoriesByTypesQuery(query, spaceType)) as List<SpaceCategory?>
    }

    /**
     * Returns the first row matched for id and time, or null when the query finds none.
     */
    override fun getReminder(
        id: Long,
        time: Long,
    ): Reminder? {
        val dao = (dataSource as ReminderRemoteDataSource).cloudJobStore
        val list = performBlocking(dao.database, true, false, ReminderByCreatedAndModifiedTimeQuery(id, time)) as List<Reminder>
        return if (list.isNotEmpty()) list[0] else null
    }

    /**
     * The query selects only the uuids, the modification time, the per-target dirty, deleted and
     * synced flags, and the group fields, so only those fields of the returned reminders come from
     * the database. The request type decides which column the ids are matched against: cloud_uuid
     * for CLOUD, graph_uuid for GRAPH, and uuid for any other type.
     */
    override fun getRemindersByIds(
        uuidList: List<String>,
        type: DataCallback.RequestType,
    ): ArrayList<Reminder> {
        val dao = (dataSource as ReminderRemoteDataSource).cloudJobStore
        val result = ArrayList<Reminder>()

        // queried in chunks of 100 ids
        var offset = 0
        // Each pass binds at most 100 ids, with as many placeholders as ids, e.g. 250 ids give
        // queries over 100, 100 and 50 ids. An empty list runs no query and returns an empty
        // result.
        while (offset < uuidList.size) {
            var endIndex = offset + 100
            if (endIndex > uuidList.size) {
                endIndex = uuidList.size
            }
            val reminders = if (DataCallback.RequestType.CLOUD == type) {
                val subList = uuidList.subList(offset, endIndex)
                val query = StringBuilder("SELECT `uuid`, `cloud_uuid`, `graph_uuid`, `last_modified_time`, `is_deleted_for_gear`, `is_gear_synced`, `is_dirty_for_gear`, `is_deleted_for_cloud`, `is_cloud_synced`, `is_dirty_for_cloud`, `is_deleted_for_graph`, `is_graph_synced`, `is_dirty_for_graph`, `group_id`, `is_dirty_for_group_share`, `is_deleted_for_group_share` FROM (SELECT * FROM reminder WHERE cloud_uuid IN (").also { appendPlaceholders(it, subList.size) }.append("))").toString()
                performBlocking(dao.database, true, false, SyncInfoByUuidQuery(query, subList)) as List<Reminder>
            } else if (DataCallback.RequestType.GRAPH == type) {
                val subList = uuidList.subList(offset, endIndex)
                val query = StringBuilder("SELECT `uuid`, `cloud_uuid`, `graph_uuid`, `last_modified_time`, `is_deleted_for_gear`, `is_gear_synced`, `is_dirty_for_gear`, `is_deleted_for_cloud`, `is_cloud_synced`, `is_dirty_for_cloud`, `is_deleted_for_graph`, `is_graph_synced`, `is_dirty_for_graph`, `group_id`, `is_dirty_for_group_share`, `is_deleted_for_group_share` FROM (SELECT * FROM reminder WHERE graph_uuid IN (").also { appendPlaceholders(it, subList.size) }.append("))").toString()
                performBlocking(dao.database, true, false, SyncInfoByUuidQuery(query, subList)) as List<Reminder>
            } else {
                val subList = uuidList.subList(offset, endIndex)
                val query = StringBuilder("SELECT `uuid`, `cloud_uuid`, `graph_uuid`, `last_modified_time`, `is_deleted_for_gear`, `is_gear_synced`, `is_dirty_for_gear`, `is_deleted_for_cloud`, `is_cloud_synced`, `is_dirty_for_cloud`, `is_deleted_for_graph`, `is_graph_synced`, `is_dirty_for_graph`, `group_id`, `is_dirty_for_group_share`, `is_deleted_for_group_share` FROM (SELECT * FROM reminder WHERE uuid IN (").also { appendPlaceholders(it, subList.size) }.append("))").toString()
                performBlocking(dao.database, true, false, SyncInfoByUuidQuery(query, subList)) as List<Reminder>
            }
            // Results are appended in window order. Ids with no matching row add nothing, so the
            // result can be shorter than uuidList.
            result.addAll(reminders)

            offset = endIndex
        }
        return result
    }

    /**
     * Passes all three arguments unchanged to the remote data source's fetchByType.
     */
    override fun queryReminders(
        ids: List<String>,
        requestType: DataCallback.RequestType,
        explorationMode: Boolean,
    ): ArrayList<Reminder> {
        return (dataSource as ReminderRemoteDataSource).fetchByType(ids, requestType, explorationMode)
    }

    /**
     * The LOCAL request type reads through querySpaceCategory, and every other type reads through
     * findSpaceCategory; both look up by spaceId.
     */
    override fun getSpaceCategory(spaceId: String, type: DataCallback.RequestType): SpaceCategory? {
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        return if (type == DataCallback.RequestType.LOCAL) {
            dao.querySpaceCategory(spaceId)
        } else dao.findSpaceCategory(spaceId)
    }

    /**
     * Returns the space categories whose type is among the given values, read through the job
     * store.
     */
    override fun getRemindersByType(vararg eventType: Int): List<SpaceCategory> {
        return (dataSource as ReminderRemoteDataSource).cloudJobStore.getCategoriesByTypes(*eventType)
    }

    /**
     * Uses the same 100-id windows as getRemindersByIds, e.g. 101 ids give one call with 100 ids
     * and one with 1. Results are kept in window order.
     */
    override fun getSpaceCategoriesByIds(
        spaceIds: List<String>,
        type: DataCallback.RequestType,
    ): ArrayList<SpaceCategory> {
        val dataSource = dataSource as ReminderRemoteDataSource
        val result = ArrayList<SpaceCategory>()

        // queried in chunks of 100 ids
        var offset = 0
        while (offset < spaceIds.size) {
            var endIndex = offset + 100
            if (endIndex > spaceIds.size) {
                endIndex = spaceIds.size
            }
            val dao = dataSource.spaceCategoryDao
            val list = spaceIds.subList(offset, endIndex)
            result.addAll(
                // Categories not deleted for cloud, whatever the request type.
                dao.getSpaceCategoriesBySpaceIds(list) as List<SpaceCategory>
            )
            offset = endIndex
        }
        return result
    }

    /**
     * Every spaceId-to-icon pair in the map is applied in one write transaction, and space
     * category observers are notified once afterwards.
     */
    override fun updateIconIndex(iconIndexMap: Map<String, Int>) {
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        performBlocking(dao.database, false, true, UpdateIconIndexStatement(dao, iconIndexMap))
        NetworkUtils.notifyChange(resolver, ReminderProvider.spaceCategoryUri)
    }

    // ---- Samsung Cloud (E2EE) sync: local side of the reminder and category sync items ----

    private val cloudStore
        get() = (dataSource as ReminderRemoteDataSource).cloudJobStore

    /** A new cloud account: other accounts' reminders go, the rest is marked to upload again. */
    fun markAllRemindersDirtyForCloud(account: String) {
        // Runs as one write transaction on the space category DAO's database, so everything the
        // statement changes for this account is committed together.
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        performBlocking(dao.database, false, true, com.samsung.android.app.reminder.room.dao.MarkRemindersDirtyForCloud(dao, account))
    }

    /** Local reminders (group type 0) changed since the last cloud sync, deleted ones included. */
    fun getNeedSyncReminders(): List<Reminder> =
        performBlocking(
            cloudStore.database, true, false,
            com.samsung.android.app.reminder.room.dao.ReminderQuery(
                "SELECT * FROM reminder WHERE is_dirty_for_cloud = 1 AND group_type = ?", listOf("0")
            )
        ) as List<Reminder>

    /** Local reminders whose alarm was marked invalid (event type Alarm.TYPE_INVALID). */
    fun getNeedSyncRemindersForInvalidAlarm(): List<Reminder> =
        performBlocking(cloudStore.database, true, false, com.samsung.android.app.reminder.room.dao.ReminderQueryByEventType()) as List<Reminder>

    /** The cloud-synced local reminders the sync migrations re-upload. */
    val migrationReminders: List<Reminder>
        get() = performBlocking(cloudStore.database, true, false, com.samsung.android.app.reminder.room.dao.LoadCloudSyncedReminders()) as List<Reminder>

    /**
     * Reads the attached-file rows of one reminder by reminder uuid, directly through the card
     * data DAO rather than through performBlocking.
     */
    fun getAttachedFiles(reminderUuid: String): List<AttachedFile> =
        (dataSource as ReminderRemoteDataSource).cardDataDao.getCardDataListByUuid(reminderUuid)

    /**
     * Both arguments go unchanged to the card data DAO, and its possibly null result is returned
     * as is.
     */
    fun getCardData(reminderUuid: String, isReminderUuid: Boolean): com.samsung.android.app.reminder.model.type.CardData? =
        (dataSource as ReminderRemoteDataSource).cardDataDao.getCardData(reminderUuid, isReminderUuid)

    /** Space ids of the local reminder categories (type 0): the categories a synced reminder may name. */
    fun getCategoryUuidList(): List<String> =
        performBlocking(
            cloudStore.database, true, false,
            com.samsung.android.app.reminder.room.dao.BindAndQueryStringList(
                "SELECT space_id FROM space_category WHERE type = ? AND space_id IS NOT NULL", listOf("0")
            )
        ) as List<String>

    /** The upload of cloudUuid under accountName succeeded at modTimestamp (later edits stay dirty). */
    fun updateCloudSynced(cloudUuid: String, accountName: String, modTimestamp: Long) {
        // The read-only flag is off and the transaction flag is on, so the statement's updates for
        // this cloud uuid are committed together.
        performBlocking(
            cloudStore.database, false, true,
            com.samsung.android.app.reminder.room.dao.SyncStateUpdateTransaction(cloudStore, cloudUuid, accountName, modTimestamp)
        )
    }

    /** Cold start: every reminder is uploaded again. */
    fun clearSyncInfoForColdStart() {
        // A single write transaction, so either every reminder is marked or, on failure, none is.
        performBlocking(cloudStore.database, false, true, com.samsung.android.app.reminder.room.dao.MarkAllDirtyForCloud())
    }

    /** Cold start of the category sync: every reminder category (type 0) is uploaded again. */
    fun clearCategorySyncInfoForColdStart() {
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        // Same as the reminder cold start, but for space categories, and run on the category DAO's
        // database.
        performBlocking(dao.database, false, true, com.samsung.android.app.reminder.room.dao.MarkSpaceCategoriesDirty())
    }

    /**
     * Narrows getDirtySpaceCategories to one type and drops null entries, so callers get only
     * non-null categories.
     */
    fun getNeedSyncSpaceCategoryList(spaceType: Int): List<SpaceCategory> =
        getDirtySpaceCategories(spaceType).filterNotNull()

    /** Categories deleted on the server: removed locally (and the order of the rest closed up). */
    fun deleteSyncedCategory(spaceIds: List<String>) {
        // Removal goes through the job store. Space category observers are notified after it, so
        // lists reload without the removed categories.
        cloudStore.removeCategories(spaceIds)
        NetworkUtils.notifyChange(resolver, ReminderProvider.spaceCategoryUri)
    }

    /** A category from the server: inserted, or replacing the local row with the same _id. */
    fun saveSpaceCategory(spaceCategory: SpaceCategory) {
        (dataSource as ReminderRemoteDataSource).spaceCategoryDao.insertSpaceCategory(spaceCategory)
        // Observers are notified only after the insert, so a reload sees the stored row.
        NetworkUtils.notifyChange(resolver, ReminderProvider.spaceCategoryUri)
    }

    /** True when the local category was edited after modifiedTime (the server copy is older). */
    fun isSpaceCategoryChanged(spaceId: String?, modifiedTime: Long): Boolean {
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        // Counts the matching rows modified after modifiedTime, and any count above zero means the
        // local copy is newer. For example, a local modification at 2000 against a server time of
        // 1500 gives a count of 1 and true.
        val count = performBlocking(
            dao.database, true, false,
            com.samsung.android.app.reminder.room.dao.CountSpaceCategoriesModifiedAfter(spaceId, modifiedTime)
        ) as Int
        return count > 0
    }

    fun updateCategoryCloudSynced(spaceId: String, modTimestamp: Long) {
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        // Records the category's synced state at modTimestamp in one write transaction through
        // NameTimeDeleteTransaction. No observers are notified.
        performBlocking(dao.database, false, true, com.samsung.android.app.reminder.room.dao.NameTimeDeleteTransaction(dao, spaceId, modTimestamp))
    }

    /** Replaces every contents row of the reminder with the given list (a server sub-text fix). */
    fun replaceContents(
        reminderUuid: String,
        contents: List<com.samsung.android.app.reminder.model.type.Contents>,
        requestType: DataCallback.RequestType?,
        notifyTriggered: Boolean,
    ) {
        val dao = (dataSource as ReminderRemoteDataSource).cardDataDao
        // The old contents rows are deleted before the insert, so the new list replaces them
        // instead of being added beside them.
        performBlocking(
            dao.database, false, true,
            com.samsung.android.app.reminder.room.dao.BindStringListUpdate("DELETE FROM contents WHERE reminder_uuid = ?", listOf(reminderUuid))
        )
        dao.insertContents(contents)
        // Observers hear of the change, keyed by the reminder uuid, only when notifyTriggered is
        // set.
        if (notifyTriggered) {
            NetworkUtils.notifyChangeWithUuid(resolver, ReminderProvider.baseUri, reminderUuid)
        }
    }

    /**
     * Stores a space that was just created on the server (insert or replace by space id), notifies
     * the space category observers, then reports success.
     */
    fun createSpace(spaceCategory: SpaceCategory, callback: com.samsung.android.app.reminder.model.repository.SuccessCallback?) {
        val dao = (dataSource as ReminderRemoteDataSource).spaceCategoryDao
        dao.insertSpaceCategory(spaceCategory)
        NetworkUtils.notifyChange(resolver, ReminderProvider.spaceCategoryUri)
        // With a null callback the space is still stored and observers are still notified; only
        // the success report is left out.
        callback?.onSuccess()
    }

    /**
     * Every built query runs inside one write transaction, so the deletes are committed together
     * or not at all.
     */
    override fun deleteReminders(ids: List<Map.Entry<String, Array<*>>>): List<Any?> {
        val dataSource = dataSource as ReminderRemoteDataSource
        val deleteIds = ArrayList<SimpleSQLiteQuery>()
        // Each entry (SQL text with its arguments) becomes a query, and that list is handed to the
        // statement, which returns the first column of every row.
        ids.forEach(MapEntryCollector(deleteIds))
        val dao = dataSource.cloudJobStore
        return performBlocking(dao.database, false, true, DeleteRemindersStatement(dao, deleteIds)) as List<Any?>
    }

    /**
     * updateAlarm compares the old and new time, place and occasion alarms, passed 4, 5 and 6
     * respectively. The method returns true when any of the three reports a change, and in that
     * case notifies observers if notifyTriggered is set. An event type difference is written
     * separately and does not count toward the result.
     */
    override fun updateReminderChanges(
        refReminder: Reminder?,
        newReminder: Reminder?,
        notifyTriggered: Boolean,
    ): Boolean {
        val dataSource = dataSource as ReminderRemoteDataSource
        val updateTime = dataSource.updateAlarm(refReminder?.alarmTime, newReminder?.alarmTime, 4)
        val updatePlace = dataSource.updateAlarm(refReminder?.alarmPlace, newReminder?.alarmPlace, 5)
        val updateOccasion = dataSource.updateAlarm(refReminder?.alarmOccasion, newReminder?.alarmOccasion, 6)
        if (newReminder != null) {
            // A missing old reminder counts as event type 0, so a new reminder whose type is 0
            // triggers no event type write.
            val eventType: Int = refReminder?.eventType ?: 0
            if (newReminder.eventType != eventType) {
                val remoteDao = dataSource.cloudJobStore
                val uuid = newReminder.uuid
                performBlocking(remoteDao.database, false, true, UpdateEventTypeStatement(eventType, uuid))
            }
        }
        val reminderChangeFlag = updateTime || updatePlace || updateOccasion
        if (reminderChangeFlag) {
            ThreadChecker.checkWorkerThread()
            // The old reminder's uuid is used when there is one; the new reminder's uuid is used
            // only when the old reminder is null.
            val uuid = if (refReminder == null) newReminder?.uuid else refReminder.uuid
            if (notifyTriggered) {
                NetworkUtils.notifyChangeWithUuid(resolver, ReminderProvider.baseUri, uuid)
            }
        }
        return reminderChangeFlag
    }

    /**
     * Null or empty lists return before the thread check or any database work. Otherwise the files
     * are inserted, the names in needChangeNameMap are applied in a second transaction, and each
     * key's file is removed from the app's files directory. Observers are then notified with the
     * reminder uuid of the first file only.
     */
    override fun updateAttachedFiles(
        attachedFiles: List<AttachedFile>?,
        needChangeNameMap: Map<String, String>,
    ) {
        if (attachedFiles == null || attachedFiles.size <= 0) {
            return
        }
        ThreadChecker.checkWorkerThread()
        val dat = dataSource as ReminderRemoteDataSource
        val alarmDao = dat.cardDataDao
        val database = alarmDao.database
        (performBlocking(database, false, true, InsertAttachedFilesStatement(alarmDao, attachedFiles)) as Number).toInt()
        performBlocking(database, false, true, ColumnRenameMigration(alarmDao, needChangeNameMap))
        for (newFileName in needChangeNameMap.keys) {
            // Only the map's keys are used here, e.g. the key "a.jpg" deletes the file a.jpg
            // directly under the files directory.
            FileUtils2.deleteFile(FileUtils2.getFilesDirPath(dat.context) + File.separator + newFileName)
        }
        NetworkUtils.notifyChangeWithUuid(resolver, ReminderProvider.baseUri, attachedFiles[0].reminderUuid)
    }

    /**
     * All file rows of the reminder are deleted before the given list is inserted, so an empty
     * list leaves the reminder with none. The two steps run as separate transactions, and the
     * notification carries both the uuid and the request type.
     */
    override fun replaceAttachedFiles(
        reminderUuid: String,
        attachedFiles: List<AttachedFile>,
        requestType: DataCallback.RequestType?,
        notifyTriggered: Boolean,
    ) {
        ThreadChecker.checkWorkerThread()
        val dao = (dataSource as ReminderRemoteDataSource).cardDataDao
        performBlocking(dao.database, false, true, DeleteAttachedFilesStatement(reminderUuid))
        performBlocking(dao.database, false, true, InsertAttachedFilesStatement(dao, attachedFiles))
        if (notifyTriggered) {
            NetworkUtils.notifyChangeWithUuidAndType(
                resolver,
                ReminderProvider.baseUri,
                reminderUuid,
                requestType
            )
        }
    }

    /**
     * Every order update runs in one write transaction, so a failure leaves the earlier order in
     * place.
     */
    override fun updateReminderOrder(reminders: List<Map.Entry<String, Array<*>>>) {
        val dat = dataSource as ReminderRemoteDataSource
        // Each entry is an UPDATE statement with its bind arguments.
        val ids = ArrayList<SimpleSQLiteQuery>()
        reminders.forEach(MapEntryCollector(ids))
        val dao = dat.cloudJobStore
        (performBlocking(dao.database, false, true, UpdateReminderOrderStatement(dao, ids)) as Number).toInt()
    }

    /**
     * For each uuid, the pre-notify data is refreshed from the reminder's alarm time when it has
     * one, and otherwise from its Dates row; a uuid with neither is skipped. An empty list returns
     * before the EventManager is built, so no next pre-notify alarm is set in that case.
     */
    override fun reRegisterAlarms(ids: ArrayList<String>) {
        if (ids.isEmpty()) {
            return
        }
        val dat = dataSource as ReminderRemoteDataSource

        val dd = dat.cardDataDao
        val aa = dat.alarmScheduler
        val restoreTaskAlarm = EventManager(dat.context, dat.localJobStore, aa, dd, dat.dataHelper)

        var dt: Dates?
        var t: AlarmTime?
        for (id in ids) {
            t = aa.getTimeByReminderUuid(id)
            if (t != null) {
                restoreTaskAlarm.updatePreNotifyForAlarmTime(t)
                // Continuing here means a reminder with an alarm time never has its Dates row
                // read.
                continue
            }
            dt = dd.getDates(id)
            if (dt != null) {
                restoreTaskAlarm.updatePreNotifyForDates(dt)
            }
        }
        // The pre-notify rows are rewritten per reminder; the next pre-notify alarm is registered
        // once, after the loop.
        restoreTaskAlarm.setNextPreNotifyAlarm()
    }
}
