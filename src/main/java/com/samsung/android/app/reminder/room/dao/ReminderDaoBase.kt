/*
 * Holds the sub-DAOs that a concrete reminder DAO works through and adds operations that span
 * several tables: bulk status updates, multi-table deletes, list loading filtered by status and
 * space, and space id lookups. initDaos has to run before anything else, because every field is
 * lateinit and the two helper objects are built there from the sub-DAOs. Most operations cast this
 * to ReminderDaoImpl to reach its db and hand a statement object to performBlocking, whose two
 * flags pick read-only and transaction mode. Uuid and status lists become IN clauses with one
 * placeholder per item.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderForList

/**
 * Base DAO class that wires up sub-DAOs and provides cross-table query helpers.
 */
abstract class ReminderDaoBase {

    /**
     * Reading any lateinit field before initDaos has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentsDao: CardDataDao
    private lateinit var alarmDao: AlarmDao
    private lateinit var alarmPreNotifyDao: AlarmPreNotifyDao
    private lateinit var spaceCategoryDao: SpaceCategoryDao
    /**
     * syncDirtyFieldDao, relatedDataManager and reminderCompositeDao are public, so code outside
     * this class can read and reassign them after initDaos.
     */
    lateinit var syncDirtyFieldDao: SyncDirtyFieldStore
    private lateinit var trashDao: TrashReader
    lateinit var relatedDataManager: ReminderRelatedDataLoader
    lateinit var reminderCompositeDao: ReminderCopier

    /**
     * Assigns the six sub-DAOs, then builds the related-data loader and the copier from them; the
     * copier also receives this instance. A second call replaces both helpers with new ones.
     */
    fun initDaos(
        contentsDao: CardDataDao,
        alarmDao: AlarmDao,
        spaceCategoryDao: SpaceCategoryDao,
        syncDirtyFieldDao: SyncDirtyFieldStore,
        trashDao: TrashReader,
        alarmPreNotifyDao: AlarmPreNotifyDao
    ) {
        this.contentsDao = contentsDao
        this.alarmDao = alarmDao
        this.alarmPreNotifyDao = alarmPreNotifyDao
        this.spaceCategoryDao = spaceCategoryDao
        this.syncDirtyFieldDao = syncDirtyFieldDao
        this.trashDao = trashDao

        this.relatedDataManager = ReminderRelatedDataLoader(
            contentsDao,
            alarmDao,
            spaceCategoryDao,
            syncDirtyFieldDao
        )
        this.reminderCompositeDao = ReminderCopier(
            this,
            contentsDao,
            alarmDao,
            syncDirtyFieldDao,
            trashDao
        )
    }

    /**
     * Supplied by the concrete subclass; ReminderListQuery2 calls getRemindersByUuids with at most
     * 999 uuids per call.
     */
    abstract fun getReminderByUuid(reminderUuid: String): Reminder?
    abstract fun getReminderByCloudUuid(cloudId: String): Reminder?
    abstract fun getRemindersByUuids(uuids: List<String>): List<ReminderForList>
    abstract fun getRowsByUuids(uuids: List<String>): List<Any?>
    abstract fun getAlarmsByUuids(uuids: List<String>): List<Reminder>
    abstract fun getNotifyTimesByUuids(uuids: List<String>): List<Any?>
    abstract fun deleteByUuid(reminderUuid: String)
    abstract fun updateLastModifiedTime(uuidList: List<String>, modified: Long)

    /**
     * Delegates to loadRelatedData with withCardData and withGroupId both false.
     */
    fun saveRelatedData(reminder: Reminder) {
        relatedDataManager.loadRelatedData(reminder, withCardData = false, withGroupId = false)
    }

    /**
     * isOverwrite sets both flags together: true requests card data and group id, while false
     * behaves exactly like saveRelatedData.
     */
    fun saveRelatedDataWithFlags(reminder: Reminder, isOverwrite: Boolean) {
        relatedDataManager.loadRelatedData(reminder, withCardData = isOverwrite, withGroupId = isOverwrite)
    }

    fun getAlarmDao(): AlarmDao = alarmDao

    fun getContentsDao(): CardDataDao = contentsDao

    fun getTrashDao(): TrashReader = trashDao

    /**
     * Writes the row id returned by the insert back into alarm.id; toInt() keeps only the low 32
     * bits of that Long.
     */
    fun insertAlarm(alarm: Alarm) {
        alarm.id = getAlarmDao().insertAlarm(alarm).toInt()
    }

    fun updateItemStatus(itemStatus: Int, currentTime: Long, uuidList: List<String>) {
        // Status 2 stamps completed_time with currentTime, and any other status writes 0, which
        // clears an earlier completion. For example, itemStatus 2 at time 5000 gives 5000, and
        // itemStatus 1 gives 0.
        val completeTime = if (itemStatus == 2) currentTime else 0L
        val reminderDao = this as ReminderDaoImpl
        performBlocking(
            reminderDao.db,
            false,
            true,
            BulkDeleteTask(
                fullSql = buildString {
                    // Parameters run item_status, last_modified_time, completed_time, then one per
                    // uuid, so two uuids give five placeholders; all four sync dirty flags are
                    // raised in the same statement.
                    append("UPDATE reminder SET item_status = ? , last_modified_time = ?, completed_time = ?, is_dirty_for_gear = 1, is_dirty_for_cloud = 1, is_dirty_for_graph = 1, is_dirty_for_group_share = 1 WHERE uuid IN (")
                    appendPlaceholders(this, uuidList.size)
                    append(")")
                },
                eventType = itemStatus,
                deletedFlag = currentTime,
                maxTime = completeTime,
                uuids = uuidList
            )
        )
    }

    /**
     * Deletes the given reminders' dependent rows: first DeleteEventsAction on the alarm database,
     * then alarm_pre_notify, attached_file, linked card data, contents and dates. Each step is its
     * own performBlocking call with its own transaction, so finished steps stay committed if a
     * later one throws.
     */
    fun deleteByUuids(reminderUuidList: List<String>) {
        val dao = getAlarmDao()
        performBlocking(
            dao.database,
            false,
            true,
            DeleteEventsAction(dao, reminderUuidList, 0)
        )
        performBlocking(
            alarmPreNotifyDao.database,
            false,
            true,
            BindStringListExecute(
                sql = buildString {
                    append("DELETE FROM alarm_pre_notify WHERE reminder_uuid IN (")
                    // One placeholder per uuid, so three uuids give "IN (?,?,?)"; the
                    // attached_file and contents deletes below use the same count.
                    appendPlaceholders(this, reminderUuidList.size)
                    append(")")
                },
                values = reminderUuidList
            )
        )
        performBlocking(
            getContentsDao().database,
            false,
            true,
            BindStringListUpdate(
                sql = buildString {
                    append("DELETE FROM attached_file WHERE reminder_uuid IN (")
                    appendPlaceholders(this, reminderUuidList.size)
                    append(")")
                },
                values = reminderUuidList
            )
        )
        getContentsDao().deleteLinkedCardData(reminderUuidList)
        performBlocking(
            getContentsDao().database,
            false,
            true,
            DeleteByUuidListQuery(
                query = buildString {
                    append("DELETE FROM contents WHERE reminder_uuid IN (")
                    appendPlaceholders(this, reminderUuidList.size)
                    append(")")
                },
                uuids = reminderUuidList
            )
        )
        getContentsDao().deleteDatesByUuids(reminderUuidList)
    }

    // Deletions by request source. Each runs its transaction block on this DAO's database: the
    // block copies the rows to trash when isTrash is set, deletes the rows no other side still has
    // to hear about, flags the rest deleted and dirty for those sides, then clears related rows.
    // Works only when the concrete subclass is ReminderDaoImpl, as updateItemStatus.

    /** A deletion made on this device (trash source "REMINDER"). */
    fun deleteLocal(uuidList: List<String>, isTrash: Boolean) {
        val reminderDao = this as ReminderDaoImpl
        performBlocking(reminderDao.db, false, true, DeleteRemindersTransaction(reminderDao, uuidList, isTrash))
    }

    /** A deletion that came from the watch ("TIZEN_WATCH"): the gear side is already done. */
    fun delete(uuidList: List<String>, isTrash: Boolean) {
        val reminderDao = this as ReminderDaoImpl
        performBlocking(reminderDao.db, false, true, DeleteRemindersCallable(reminderDao, uuidList, isTrash))
    }

    /** A deletion that came from the cloud ("SAMSUNG_CLOUD_SYNC"): the watch still has to hear of it. */
    fun deleteGearReminders(uuidList: List<String>, isTrash: Boolean) {
        val reminderDao = this as ReminderDaoImpl
        performBlocking(reminderDao.db, false, true, DeleteGearSyncedReminders(reminderDao, uuidList, isTrash))
    }

    /** A deletion that came from the graph (to-do) sync ("TODO_CLOUD_SYNC"). */
    fun deleteByUuids(uuidList: List<String>, isTrash: Boolean) {
        val reminderDao = this as ReminderDaoImpl
        // toMutableList() passes a new list, so nothing ReminderDeleteByUuids does to it reaches
        // the caller's list.
        performBlocking(reminderDao.db, false, true, ReminderDeleteByUuids(reminderDao, uuidList.toMutableList(), isTrash))
    }

    /** A deletion of group-shared reminders made on this device. */
    fun deleteGroupShared(uuidList: List<String>, isTrash: Boolean) {
        val reminderDao = this as ReminderDaoImpl
        performBlocking(reminderDao.db, false, true, DeleteGroupSharedRemindersAction(reminderDao, uuidList, isTrash))
    }

    /** A deletion that came from the group share (social) server ("SOCIAL_CLOUD_SYNC"). */
    fun deleteFBReminders(uuidList: List<String>, isTrash: Boolean) {
        val reminderDao = this as ReminderDaoImpl
        performBlocking(reminderDao.db, false, true, DeleteSocialSyncedReminders(reminderDao, uuidList, isTrash))
    }

    /** Clean-up of a shared space's reminders: no trash copy. */
    fun deleteSpecial(uuidList: List<String>) {
        val reminderDao = this as ReminderDaoImpl
        performBlocking(reminderDao.db, false, true, DeleteSyncedGroupRemindersTransaction(reminderDao, uuidList))
    }

    /**
     * Chooses the status list from listType and loads the space category map. It then selects
     * reminders not deleted on any sync side in one of three forms: no space filter, a plain
     * space_id filter, or, when spaceIds holds "LOCAL_SPACE", a filter that also keeps reminders
     * with no matching space_category row.
     */
    fun loadRemindersForList(listType: Int, spaceIds: Collection<String?>?): List<Reminder> {
        // listType 1, and any value other than 2 or 3, keeps pairIndexList.
        var statusList: List<Int>? = PresetIndexLists.pairIndexList
        if (listType == 1) {
            statusList = PresetIndexLists.pairIndexList
        } else if (listType == 2) {
            statusList = PresetIndexLists.singleIndexList
        } else if (listType == 3) {
            statusList = PresetIndexLists.tripleIndexList
        }

        // Map of space id to its space category, loaded up front and passed into the final conversion.
        val splitSpaceIdWithCount = performBlocking(
            spaceCategoryDao.database,
            true,
            false,
            SpaceCategoryMapQuery()
        ) as Map<String, com.samsung.android.app.reminder.model.type.SpaceCategory>


        val list: List<ReminderForList>
        if (spaceIds != null && !spaceIds.isEmpty()) {
            // "LOCAL_SPACE" stays in spaceIds and counts toward the space placeholders; its
            // presence only switches the query to the join form.
            if (spaceIds.contains("LOCAL_SPACE")) {
                val reminderDao = this as ReminderDaoImpl
                // The outer select names the reminder columns one by one, which keeps the joined
                // spacecategory_space_id column out of the result rows.
                val builder = StringBuilder("SELECT `_id`, `uuid`, `cloud_uuid`, `calendar_uuid`, `graph_uuid`, `event_type`, `item_status`, `item_color`, `title`, `icon`, `time_created`, `last_modified_time`, `main_image_name`, `main_image_type`, `is_deleted_for_gear`, `is_gear_synced`, `is_dirty_for_gear`, `is_deleted_for_cloud`, `is_cloud_synced`, `is_dirty_for_cloud`, `is_deleted_for_graph`, `is_graph_synced`, `is_dirty_for_graph`, `cloud_synced_account`, `group_id`, `is_dirty_for_group_share`, `is_deleted_for_group_share`, `space_id`, `group_type`, `completed_time`, `favorite`, `weight`, `search_title`, `type`, `content_uri` FROM (SELECT * FROM reminder LEFT JOIN (SELECT space_id AS spacecategory_space_id FROM space_category) ON space_id = spacecategory_space_id WHERE item_status IN (")
                // A null status list still yields one placeholder, so the status IN clause is
                // never empty.
                val statusCount = statusList?.size ?: 1
                appendPlaceholders(builder, statusCount)
                builder.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND (space_id IN (")
                // Status placeholders come first and space placeholders follow, so three statuses
                // and two space ids give five.
                appendPlaceholders(builder, spaceIds.size)
                // The is-null branch admits reminders whose space_id is null or has no
                // space_category row. For example, spaceIds ["LOCAL_SPACE", "S1"] keeps reminders
                // in S1, in spaces missing from space_category, and with no space.
                val query = builder.append(") OR spacecategory_space_id is null))").toString()
                // Read-only, inside a transaction; the result is cast to a list of
                // ReminderForList.
                list = performBlocking(
                    reminderDao.db,
                    true,
                    true,
                    ReminderListQuery3(
                        query,
                        statusList,
                        statusCount,
                        spaceIds,
                        reminderDao
                    )
                ) as List<ReminderForList>
            } else {
                val reminderDao = this as ReminderDaoImpl
                val builder = StringBuilder("SELECT * FROM reminder WHERE item_status IN (")
                val statusCount = statusList?.size ?: 1
                appendPlaceholders(builder, statusCount)
                // Without "LOCAL_SPACE" only the listed spaces pass, and a reminder whose space_id
                // is null never matches IN.
                builder.append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND space_id IN (")
                appendPlaceholders(builder, spaceIds.size)
                val query = builder.append(")").toString()
                list = performBlocking(
                    reminderDao.db,
                    true,
                    true,
                    ReminderListQuery3(
                        query,
                        statusList,
                        statusCount,
                        spaceIds,
                        reminderDao
                    )
                ) as List<ReminderForList>
            }
        } else {
            // A null or empty spaceIds applies no space filter, and an empty list goes to
            // ReminderListQuery3, so the query holds only status placeholders.
            val reminderDao = this as ReminderDaoImpl
            val query = buildString {
                append("SELECT * FROM reminder WHERE item_status IN (")
                appendPlaceholders(this, statusList?.size ?: 1)
                append(") AND is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0")
            }
            list = performBlocking(
                reminderDao.db,
                true,
                true,
                ReminderListQuery3(
                    query,
                    statusList,
                    statusList?.size ?: 1,
                    emptyList<String>(),
                    reminderDao
                )
            ) as List<ReminderForList>
        }
        return ReminderForList.toReminder(list, splitSpaceIdWithCount)
    }

    fun querySpaceIds(uuidList: List<String>): MutableSet<String> {
        val spaceIdSet = mutableListOf<String>()
        // the uuids are queried chunk by chunk
        for (uuidChunk in uuidList.chunked(999) as List<List<String>>) {
            val reminderDao = this as ReminderDaoImpl
            spaceIdSet.addAll(
                performBlocking(
                    reminderDao.db,
                    true,
                    false,
                    UuidListQuery(
                        buildString {
                            append("SELECT DISTINCT space_id FROM reminder WHERE uuid IN (")
                            appendPlaceholders(this, uuidChunk.size)
                            append(")")
                        },
                        uuidChunk
                    )
                ) as List<String>
            )
        }
        // DISTINCT only removes repeats within one chunk, so the set removes ids repeated across
        // chunks; an empty uuidList returns an empty set.
        return spaceIdSet.toMutableSet()
    }
}
