/*
 * Runs a caller-supplied query and turns each reminder row into a ReminderForList that bundles the
 * Reminder with nine related lists. invoke reads the result twice. The first pass only collects
 * reminder uuids, plus space ids, as keys of nine ArrayMaps, each key mapped to an empty list.
 * After the statement is reset, the dao's nine load methods fill those maps on the same
 * connection. The second pass rebuilds each Reminder from its row and fetches its lists by key, so
 * the loaders are called nine times per invoke however many rows match.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import androidx.collection.ArrayMap
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.ReminderForList
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.ContentsForList
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.GroupShare
import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * sql has to select every column named in the getColumnIndexOrThrow calls below, including uuid
 * and space_id, which serve as the relation keys. params are bound as text to the placeholders in
 * list order, and dao provides the nine loaders.
 */
class ReminderForListQuery2(
    val sql: String,
    val params: List<String>,
    val dao: ReminderDaoImpl,
) : (Any?) -> Any? {
        /**
         * p1 must be a SQLiteConnection; any other value fails the cast. The statement is opened and
         * closed inside this call, so the connection stays with the caller.
         */
        override operator fun invoke(p1: Any?): Any? {
        val result = run {
            val eagerStmt = run {
                (p1 as SQLiteConnection).prepare(
                    sql,
                )
            }
            // errorStmt is the same statement object as eagerStmt under a second name. Every bind,
            // step, read, reset and close below goes through it.
            val errorStmt = eagerStmt
            val res = try {
                // Placeholders are numbered from 1: params ["a", "b"] binds "a" to the first ? and
                // "b" to the second. An empty list binds nothing.
                var _argIndex = 1
                params.forEach {
                    errorStmt.bindText(_argIndex, it)
                    _argIndex++
                }
                // Positions are resolved by name once, before either pass, and reused in both,
                // since reset does not change the result columns. A missing column throws here,
                // before any loader runs.
                val _columnIndexOfId = getColumnIndexOrThrow(errorStmt, "_id")
                val _columnIndexOfUuid = getColumnIndexOrThrow(errorStmt, "uuid")
                val _columnIndexOfCloudUuid = getColumnIndexOrThrow(errorStmt, "cloud_uuid")
                val _columnIndexOfCalendarUuid = getColumnIndexOrThrow(errorStmt, "calendar_uuid")
                val _columnIndexOfGraphUuid = getColumnIndexOrThrow(errorStmt, "graph_uuid")
                val _columnIndexOfEventType = getColumnIndexOrThrow(errorStmt, "event_type")
                val _columnIndexOfItemStatus = getColumnIndexOrThrow(errorStmt, "item_status")
                val _columnIndexOfItemColor = getColumnIndexOrThrow(errorStmt, "item_color")
                val _columnIndexOfTitle = getColumnIndexOrThrow(errorStmt, "title")
                val _columnIndexOfIcon = getColumnIndexOrThrow(errorStmt, "icon")
                val _columnIndexOfTimeCreated = getColumnIndexOrThrow(errorStmt, "time_created")
                val _columnIndexOfLastModifiedTime = getColumnIndexOrThrow(errorStmt, "last_modified_time")
                val _columnIndexOfMainImageName = getColumnIndexOrThrow(errorStmt, "main_image_name")
                val _columnIndexOfMainImageType = getColumnIndexOrThrow(errorStmt, "main_image_type")
                val _columnIndexOfIsDeletedForGear = getColumnIndexOrThrow(errorStmt, "is_deleted_for_gear")
                val _columnIndexOfIsGearSynced = getColumnIndexOrThrow(errorStmt, "is_gear_synced")
                val _columnIndexOfIsDirtyForGear = getColumnIndexOrThrow(errorStmt, "is_dirty_for_gear")
                val _columnIndexOfIsDeletedForCloud = getColumnIndexOrThrow(errorStmt, "is_deleted_for_cloud")
                val _columnIndexOfIsCloudSynced = getColumnIndexOrThrow(errorStmt, "is_cloud_synced")
                val _columnIndexOfIsDirtyForCloud = getColumnIndexOrThrow(errorStmt, "is_dirty_for_cloud")
                val _columnIndexOfIsDeletedForGraph = getColumnIndexOrThrow(errorStmt, "is_deleted_for_graph")
                val _columnIndexOfIsGraphSynced = getColumnIndexOrThrow(errorStmt, "is_graph_synced")
                val _columnIndexOfIsDirtyForGraph = getColumnIndexOrThrow(errorStmt, "is_dirty_for_graph")
                val _columnIndexOfCloudSyncedAccount = getColumnIndexOrThrow(errorStmt, "cloud_synced_account")
                val _columnIndexOfGroupId = getColumnIndexOrThrow(errorStmt, "group_id")
                val _columnIndexOfIsDirtyForGroupShare = getColumnIndexOrThrow(errorStmt, "is_dirty_for_group_share")
                val _columnIndexOfIsDeletedForGroupShare = getColumnIndexOrThrow(errorStmt, "is_deleted_for_group_share")
                val _columnIndexOfSpaceId = getColumnIndexOrThrow(errorStmt, "space_id")
                val _columnIndexOfGroupType = getColumnIndexOrThrow(errorStmt, "group_type")
                val _columnIndexOfCompletedTime = getColumnIndexOrThrow(errorStmt, "completed_time")
                val _columnIndexOfFavorite = getColumnIndexOrThrow(errorStmt, "favorite")
                val _columnIndexOfWeight = getColumnIndexOrThrow(errorStmt, "weight")
                val _columnIndexOfSearchTitle = getColumnIndexOrThrow(errorStmt, "search_title")
                val _columnIndexOfType = getColumnIndexOrThrow(errorStmt, "type")
                val _columnIndexOfContentUri = getColumnIndexOrThrow(errorStmt, "content_uri")
                // There is one map per relation, from key to the list that relation's loader
                // fills. Eight maps are keyed by reminder uuid; the space category map is keyed by
                // space_id.
                val _collectionAlarmTime: ArrayMap<String, ArrayList<AlarmTime>> = ArrayMap()
                val _collectionLocationAlarm:
                    ArrayMap<String, ArrayList<Alarm>>
                = ArrayMap()
                val _collectionOccasionEvent:
                    ArrayMap<String, ArrayList<Alarm>>
                = ArrayMap()
                val _collectionDate: ArrayMap<String, ArrayList<Dates>> =
                    ArrayMap()
                val _collectionContentForList:
                    ArrayMap<String, ArrayList<ContentsForList>>
                = ArrayMap()
                val _collectionCardData: ArrayMap<String, ArrayList<CardData>>
                = ArrayMap()
                val _collectionAttachedFile:
                    ArrayMap<String, ArrayList<AttachedFile>>
                = ArrayMap()
                val _collectionSpaceCategory:
                    ArrayMap<String, ArrayList<SpaceCategory>>
                = ArrayMap()
                val _collectionGroupShare:
                    ArrayMap<String, ArrayList<GroupShare>>
                = ArrayMap()
                // First pass: collect the keys of every row so the related rows can be loaded in bulk.
                while (errorStmt.step()) {
                    // containsKey guards the insert, so a uuid seen on two rows keeps one list.
                    // Both ReminderForList objects built later then share that same ArrayList
                    // instance.
                    val _key: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionAlarmTime.containsKey(_key)) {
                        _collectionAlarmTime[_key] = ArrayList()
                    }
                    // uuid is read again for each map. Within one row every read returns the same
                    // value as _key.
                    val _key_1: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionLocationAlarm.containsKey(_key_1)) {
                        _collectionLocationAlarm[_key_1] = ArrayList()
                    }
                    val _key_2: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionOccasionEvent.containsKey(_key_2)) {
                        _collectionOccasionEvent[_key_2] = ArrayList()
                    }
                    val _key_3: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionDate.containsKey(_key_3)) {
                        _collectionDate[_key_3] = ArrayList()
                    }
                    val _key_4: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionContentForList.containsKey(_key_4)) {
                        _collectionContentForList[_key_4] = ArrayList()
                    }
                    val _key_5: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionCardData.containsKey(_key_5)) {
                        _collectionCardData[_key_5] = ArrayList()
                    }
                    val _key_6: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionAttachedFile.containsKey(_key_6)) {
                        _collectionAttachedFile[_key_6] = ArrayList()
                    }
                    // A NULL space_id adds no key, so rows without a space contribute nothing to
                    // the space category loader.
                    val _key_7: String? = if (errorStmt.isNull(_columnIndexOfSpaceId)) {
                        null
                    } else {
                        errorStmt.getText(_columnIndexOfSpaceId)
                    }
                    if (_key_7 != null && !(_collectionSpaceCategory.containsKey(_key_7))) {
                        _collectionSpaceCategory[_key_7] = ArrayList()
                    }
                    val _key_8: String = errorStmt.getText(_columnIndexOfUuid)
                    if (!_collectionGroupShare.containsKey(_key_8)) {
                        _collectionGroupShare[_key_8] = ArrayList()
                    }
                }
                (errorStmt).reset()
                // The statement has just been reset, so the second loop starts again at the first
                // row with the same bindings. The loaders run on the same connection while this
                // statement is still open. The second pass sees only what they leave in these maps
                // under the keys set above.
                dao.loadAlarmTimes(
                    (p1 as SQLiteConnection),
                    _collectionAlarmTime,
                )
                // Location alarms and occasion events are both collected as lists of Alarm, in
                // separate maps filled by separate loaders.
                dao.loadLocationAlarms(
                    (p1 as SQLiteConnection),
                    _collectionLocationAlarm,
                )
                dao.loadOccasionEvents(
                    (p1 as SQLiteConnection),
                    _collectionOccasionEvent,
                )
                dao.loadDates(
                    (p1 as SQLiteConnection),
                    _collectionDate,
                )
                // The contents, card data and attached file maps are keyed by uuid like the alarm
                // maps, so each reminder gets its own entry in each.
                dao.loadContentsForList(
                    (p1 as SQLiteConnection),
                    _collectionContentForList,
                )
                dao.loadCardData(
                    (p1 as SQLiteConnection),
                    _collectionCardData,
                )
                dao.loadAttachedFiles(
                    (p1 as SQLiteConnection),
                    _collectionAttachedFile,
                )
                // Only non-null space ids reach this loader, because the first pass skipped rows
                // with a NULL space_id.
                dao.loadSpaceCategories(
                    (p1 as SQLiteConnection),
                    _collectionSpaceCategory,
                )
                dao.loadGroupShares(
                    (p1 as SQLiteConnection),
                    _collectionGroupShare,
                )
                // Items are appended in second-pass row order, which is the order the sql yields.
                val _result: MutableList<ReminderForList> = mutableListOf<ReminderForList>()
                // Second pass over the same rows: builds the Reminder column by column, then
                // attaches the lists stored under its keys.
                while (errorStmt.step()) {
                    val _item_id: Int
                    // Integer columns are narrowed from Long with toInt, which keeps only the low
                    // 32 bits.
                    _item_id = (errorStmt).getLong(_columnIndexOfId).toInt()
                    val _item_uuid: String
                    // uuid and cloud_uuid are read without an isNull check. The optional text
                    // columns below are tested first and become null when NULL.
                    _item_uuid = (errorStmt).getText(_columnIndexOfUuid)
                    val _item_cloudUuid: String
                    _item_cloudUuid = (errorStmt).getText(_columnIndexOfCloudUuid)
                    val _item_calendarUuid: String?
                    if ((errorStmt).isNull(_columnIndexOfCalendarUuid)) {
                        _item_calendarUuid = null
                    } else {
                        _item_calendarUuid = (errorStmt).getText(_columnIndexOfCalendarUuid)
                    }
                    val _item_graphUuid: String?
                    if ((errorStmt).isNull(_columnIndexOfGraphUuid)) {
                        _item_graphUuid = null
                    } else {
                        _item_graphUuid = (errorStmt).getText(_columnIndexOfGraphUuid)
                    }
                    val _item_itemStatus: Int
                    _item_itemStatus = (errorStmt).getLong(_columnIndexOfItemStatus).toInt()
                    val _item_itemColor: Int
                    _item_itemColor = (errorStmt).getLong(_columnIndexOfItemColor).toInt()
                    val _item_title: String?
                    if ((errorStmt).isNull(_columnIndexOfTitle)) {
                        _item_title = null
                    } else {
                        _item_title = (errorStmt).getText(_columnIndexOfTitle)
                    }
                    val _item_timeCreated: Long
                    _item_timeCreated = (errorStmt).getLong(_columnIndexOfTimeCreated)
                    val _item_lastModifiedTime: Long
                    _item_lastModifiedTime = (errorStmt).getLong(_columnIndexOfLastModifiedTime)
                    val _item_groupId: String?
                    if ((errorStmt).isNull(_columnIndexOfGroupId)) {
                        _item_groupId = null
                    } else {
                        _item_groupId = (errorStmt).getText(_columnIndexOfGroupId)
                    }
                    val _item_spaceId: String?
                    if ((errorStmt).isNull(_columnIndexOfSpaceId)) {
                        _item_spaceId = null
                    } else {
                        _item_spaceId = (errorStmt).getText(_columnIndexOfSpaceId)
                    }
                    val _item_favorite: Int
                    _item_favorite = (errorStmt).getLong(_columnIndexOfFavorite).toInt()
                    val _tmpReminder: Reminder
                    // Constructor arguments are positional and partly out of read order: graph
                    // uuid comes before calendar uuid, and item status comes after last-modified
                    // time.
                    _tmpReminder = Reminder(
                        _item_id,
                        _item_uuid,
                        _item_cloudUuid,
                        _item_graphUuid,
                        _item_calendarUuid,
                        _item_itemColor,
                        _item_title,
                        _item_timeCreated,
                        _item_lastModifiedTime,
                        _item_itemStatus,
                        _item_groupId,
                        _item_spaceId,
                        _item_favorite,
                    )
                    val _item_eventType: Int
                    _item_eventType = (errorStmt).getLong(_columnIndexOfEventType).toInt()
                    // Columns that the constructor does not take are applied through setters once
                    // the Reminder exists, starting with event type.
                    _tmpReminder.setEventType(_item_eventType)
                    // A NULL icon sets the image to null instead of calling getBlob.
                    if ((errorStmt).isNull(_columnIndexOfIcon)) {
                        _tmpReminder.setIconImage(null)
                    } else {
                        val _tmpIcon: ByteArray
                        _tmpIcon = (errorStmt).getBlob(_columnIndexOfIcon)
                        _tmpReminder.setIconImage(_tmpIcon)
                    }
                    if ((errorStmt).isNull(_columnIndexOfMainImageName)) {
                        _tmpReminder.setMainImageName(null)
                    } else {
                        val _tmpMainImageName: String
                        _tmpMainImageName = (errorStmt).getText(_columnIndexOfMainImageName)
                        _tmpReminder.setMainImageName(_tmpMainImageName)
                    }
                    val _item_mainImageType: Int
                    _item_mainImageType = (errorStmt).getLong(_columnIndexOfMainImageType).toInt()
                    _tmpReminder.setMainImageType(_item_mainImageType)
                    val _item_isDeletedForGear: Int
                    // The gear, cloud and graph flags go to their setters as the raw integers,
                    // with no boolean conversion.
                    _item_isDeletedForGear =
                        (errorStmt).getLong(_columnIndexOfIsDeletedForGear).toInt()
                    _tmpReminder.setDeletedForGear(_item_isDeletedForGear)
                    val _item_isGearSynced: Int
                    _item_isGearSynced = (errorStmt).getLong(_columnIndexOfIsGearSynced).toInt()
                    _tmpReminder.setGearSynced(_item_isGearSynced)
                    val _item_isDirtyForGear: Int
                    _item_isDirtyForGear =
                        (errorStmt).getLong(_columnIndexOfIsDirtyForGear).toInt()
                    _tmpReminder.setDirtyForGear(_item_isDirtyForGear)
                    val _item_isDeletedForCloud: Int
                    _item_isDeletedForCloud =
                        (errorStmt).getLong(_columnIndexOfIsDeletedForCloud).toInt()
                    _tmpReminder.setDeletedForCloud(_item_isDeletedForCloud)
                    val _item_isCloudSynced: Int
                    _item_isCloudSynced = (errorStmt).getLong(_columnIndexOfIsCloudSynced).toInt()
                    _tmpReminder.setCloudSynced(_item_isCloudSynced)
                    val _item_isDirtyForCloud: Int
                    _item_isDirtyForCloud =
                        (errorStmt).getLong(_columnIndexOfIsDirtyForCloud).toInt()
                    _tmpReminder.setDirtyForCloud(_item_isDirtyForCloud)
                    val _item_isDeletedForGraph: Int
                    _item_isDeletedForGraph =
                        (errorStmt).getLong(_columnIndexOfIsDeletedForGraph).toInt()
                    _tmpReminder.setDeletedForGraph(_item_isDeletedForGraph)
                    val _item_isGraphSynced: Int
                    _item_isGraphSynced =
                        (errorStmt).getLong(_columnIndexOfIsGraphSynced).toInt()
                    _tmpReminder.setGraphSynced(_item_isGraphSynced)
                    val _item_isDirtyForGraph: Int
                    _item_isDirtyForGraph =
                        (errorStmt).getLong(_columnIndexOfIsDirtyForGraph).toInt()
                    _tmpReminder.setDirtyForGraph(_item_isDirtyForGraph)
                    // cloud_synced_account, search_title and content_uri each set null when the
                    // column is NULL and the text otherwise.
                    if ((errorStmt).isNull(_columnIndexOfCloudSyncedAccount)) {
                        _tmpReminder.setCloudSyncedAccount(null)
                    } else {
                        val _tmpCloudSyncedAccount: String
                        _tmpCloudSyncedAccount =
                            (errorStmt).getText(_columnIndexOfCloudSyncedAccount)
                        _tmpReminder.setCloudSyncedAccount(_tmpCloudSyncedAccount)
                    }
                    val _item_isDirtyForGroupShare: Int
                    _item_isDirtyForGroupShare =
                        (errorStmt).getLong(_columnIndexOfIsDirtyForGroupShare).toInt()
                    _tmpReminder.setDirtyForGroupShare(_item_isDirtyForGroupShare)
                    val _item_isDeletedForGroupShare: Int
                    _item_isDeletedForGroupShare =
                        (errorStmt).getLong(_columnIndexOfIsDeletedForGroupShare).toInt()
                    _tmpReminder.setDeletedForGroupShare(_item_isDeletedForGroupShare)
                    val _item_groupType: Int
                    _item_groupType = (errorStmt).getLong(_columnIndexOfGroupType).toInt()
                    _tmpReminder.setGroupType(_item_groupType)
                    // completed_time and weight stay Long, with no narrowing.
                    val _item_completedTime: Long
                    _item_completedTime = (errorStmt).getLong(_columnIndexOfCompletedTime)
                    _tmpReminder.setCompletedTime(_item_completedTime)
                    val _item_weight: Long
                    _item_weight = (errorStmt).getLong(_columnIndexOfWeight)
                    _tmpReminder.setWeight(_item_weight)
                    if ((errorStmt).isNull(_columnIndexOfSearchTitle)) {
                        _tmpReminder.setSearchTitle(null)
                    } else {
                        val _tmpSearchTitle: String
                        _tmpSearchTitle = (errorStmt).getText(_columnIndexOfSearchTitle)
                        _tmpReminder.setSearchTitle(_tmpSearchTitle)
                    }
                    val _item_type: Int
                    _item_type = (errorStmt).getLong(_columnIndexOfType).toInt()
                    _tmpReminder.setType(_item_type)
                    if ((errorStmt).isNull(_columnIndexOfContentUri)) {
                        _tmpReminder.setContentUri(null)
                    } else {
                        val _tmpContentUri: String
                        _tmpContentUri = (errorStmt).getText(_columnIndexOfContentUri)
                        _tmpReminder.setContentUri(_tmpContentUri)
                    }
                    // getValue throws NoSuchElementException for a missing key. Every uuid the
                    // second pass reads was added as a key in the first pass, so these lookups
                    // find their lists as long as both passes see the same rows.
                    val _tmpAlarmTimes: ArrayList<AlarmTime>
                    val _key_9: String
                    _key_9 = errorStmt.getText(_columnIndexOfUuid)
                    _tmpAlarmTimes = _collectionAlarmTime.getValue(_key_9)
                    val _tmpLocationAlarms: ArrayList<Alarm>
                    val _key_10: String
                    _key_10 = errorStmt.getText(_columnIndexOfUuid)
                    _tmpLocationAlarms = _collectionLocationAlarm.getValue(_key_10)
                    val _tmpOccasionEvents: ArrayList<Alarm>
                    val _key_11: String = errorStmt.getText(_columnIndexOfUuid)
                    _tmpOccasionEvents = _collectionOccasionEvent.getValue(_key_11)
                    val _tmpDates: ArrayList<Dates>
                    val _key_12: String = errorStmt.getText(_columnIndexOfUuid)
                    _tmpDates = _collectionDate.getValue(_key_12)
                    val _tmpContentsForList: ArrayList<ContentsForList>
                    val _key_13: String = errorStmt.getText(_columnIndexOfUuid)
                    _tmpContentsForList = _collectionContentForList.getValue(_key_13)
                    val _tmpCardDataList: ArrayList<CardData>
                    val _key_14: String = errorStmt.getText(_columnIndexOfUuid)
                    _tmpCardDataList = _collectionCardData.getValue(_key_14)
                    val _tmpAttachedFiles: ArrayList<AttachedFile>
                    val _key_15: String = errorStmt.getText(_columnIndexOfUuid)
                    _tmpAttachedFiles = _collectionAttachedFile.getValue(_key_15)
                    val _tmpSpaceCategories: ArrayList<SpaceCategory>
                    // A reminder with a NULL space_id has no key in the space category map, so it
                    // gets a new empty list rather than a lookup that would throw.
                    val _key_16: String? = if (errorStmt.isNull(_columnIndexOfSpaceId)) {
                        null
                    } else {
                        errorStmt.getText(_columnIndexOfSpaceId)
                    }
                    if (_key_16 != null) {
                        _tmpSpaceCategories = _collectionSpaceCategory.getValue(_key_16)
                    } else {
                        val _tmpSpaceCategoriesCol: ArrayList<SpaceCategory>
                        _tmpSpaceCategoriesCol = ArrayList()
                        _tmpSpaceCategories = _tmpSpaceCategoriesCol
                    }
                    val _tmpGroupShares: ArrayList<GroupShare>
                    // Group shares come from the uuid-keyed map like the other seven uuid-keyed
                    // relations.
                    val _key_17: String = errorStmt.getText(_columnIndexOfUuid)
                    _tmpGroupShares = _collectionGroupShare.getValue(_key_17)
                    val _item: ReminderForList
                    // The item holds the map's own list instances, not copies, so whatever the
                    // loaders stored is what the caller sees.
                    _item = ReminderForList(
                        _tmpReminder,
                        _tmpAlarmTimes,
                        _tmpLocationAlarms as List<AlarmPlace?>,
                        _tmpOccasionEvents as List<AlarmOccasion?>,

                        _tmpDates,
                        _tmpContentsForList,
                        _tmpCardDataList,
                        _tmpAttachedFiles,
                        _tmpSpaceCategories,
                        _tmpGroupShares,
                    )
                    // Each item is added only once its Reminder and all nine lists are in place.
                    _result.add(_item)
                }
                // The list is the value of the try expression and is returned after the statement
                // is closed.
                _result
            } finally {
                // The statement is closed after both passes and all nine loader calls, or after an
                // exception from any of them, which still propagates.
                errorStmt.close()
            }
            res
        }
        return result
    }
}
