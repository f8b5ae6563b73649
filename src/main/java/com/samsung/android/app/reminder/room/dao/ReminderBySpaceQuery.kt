/*
 * Loads every reminder row whose space_id equals the given id and maps each row to a fully
 * populated Reminder. invoke prepares one statement on the passed connection, binds the id, and
 * resolves every column position by name once. It then steps through the rows and builds one
 * Reminder per row: thirteen values go to the constructor and the remaining columns are applied
 * through setters afterwards. The statement is closed in a finally block, so it is released
 * whether mapping finishes or throws. The returned list is built new on each call.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

/**
 * spaceId is the only bound value and is non-null, so the query never compares against NULL, and
 * rows whose space_id is NULL can never match.
 */
class ReminderBySpaceQuery(val spaceId: String) : (Any?) -> Any? {
        /**
         * The list is returned typed as Any?, so a caller has to cast it to MutableList<Reminder>
         * to use it. A p1 that is not a SQLiteConnection fails the cast before anything is
         * prepared.
         */
        override operator fun invoke(p1: Any?): Any? {
        val result = run {
            val eagerStmt = run {
                (p1 as SQLiteConnection).prepare("SELECT * FROM reminder WHERE space_id IN (?)")
            }
            val result_1 = try {
                run {
                    // IN with a single placeholder acts as an equality test: binding "work"
                    // matches only rows whose space_id is exactly "work". Index 1 is the first
                    // placeholder because SQLite numbers bindings from 1.
                    var _argIndex = 1
                    eagerStmt.bindText(_argIndex, spaceId)
                    // Positions are looked up by name in the result of SELECT *, so the mapping
                    // does not depend on the table's column order. If any of these names is
                    // missing, getColumnIndexOrThrow throws here before a single row is read, and
                    // the finally block still closes the statement.
                    val _columnIndexOfId = getColumnIndexOrThrow(eagerStmt, "_id")
                    val _columnIndexOfUuid = getColumnIndexOrThrow(eagerStmt, "uuid")
                    val _columnIndexOfCloudUuid = getColumnIndexOrThrow(eagerStmt, "cloud_uuid")
                    val _columnIndexOfCalendarUuid =
                        getColumnIndexOrThrow(eagerStmt, "calendar_uuid")
                    val _columnIndexOfGraphUuid = getColumnIndexOrThrow(eagerStmt, "graph_uuid")
                    val _columnIndexOfEventType = getColumnIndexOrThrow(eagerStmt, "event_type")
                    val _columnIndexOfItemStatus = getColumnIndexOrThrow(eagerStmt, "item_status")
                    val _columnIndexOfItemColor = getColumnIndexOrThrow(eagerStmt, "item_color")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(eagerStmt, "title")
                    val _columnIndexOfIcon = getColumnIndexOrThrow(eagerStmt, "icon")
                    val _columnIndexOfTimeCreated = getColumnIndexOrThrow(eagerStmt, "time_created")
                    val _columnIndexOfLastModifiedTime = getColumnIndexOrThrow(eagerStmt, "last_modified_time")
                    val _columnIndexOfMainImageName = getColumnIndexOrThrow(eagerStmt, "main_image_name")
                    val _columnIndexOfMainImageType = getColumnIndexOrThrow(eagerStmt, "main_image_type")
                    val _columnIndexOfIsDeletedForGear = getColumnIndexOrThrow(eagerStmt, "is_deleted_for_gear")
                    val _columnIndexOfIsGearSynced = getColumnIndexOrThrow(eagerStmt, "is_gear_synced")
                    val _columnIndexOfIsDirtyForGear = getColumnIndexOrThrow(eagerStmt, "is_dirty_for_gear")
                    val _columnIndexOfIsDeletedForCloud = getColumnIndexOrThrow(eagerStmt, "is_deleted_for_cloud")
                    val _columnIndexOfIsCloudSynced = getColumnIndexOrThrow(eagerStmt, "is_cloud_synced")
                    val _columnIndexOfIsDirtyForCloud = getColumnIndexOrThrow(eagerStmt, "is_dirty_for_cloud")
                    val _columnIndexOfIsDeletedForGraph = getColumnIndexOrThrow(eagerStmt, "is_deleted_for_graph")
                    val _columnIndexOfIsGraphSynced = getColumnIndexOrThrow(eagerStmt, "is_graph_synced")
                    val _columnIndexOfIsDirtyForGraph = getColumnIndexOrThrow(eagerStmt, "is_dirty_for_graph")
                    val _columnIndexOfCloudSyncedAccount = getColumnIndexOrThrow(eagerStmt, "cloud_synced_account")
                    val _columnIndexOfGroupId = getColumnIndexOrThrow(eagerStmt, "group_id")
                    val _columnIndexOfIsDirtyForGroupShare = getColumnIndexOrThrow(eagerStmt, "is_dirty_for_group_share")
                    val _columnIndexOfIsDeletedForGroupShare = getColumnIndexOrThrow(eagerStmt, "is_deleted_for_group_share")
                    val _columnIndexOfSpaceId = getColumnIndexOrThrow(eagerStmt, "space_id")
                    val _columnIndexOfGroupType = getColumnIndexOrThrow(eagerStmt, "group_type")
                    val _columnIndexOfCompletedTime = getColumnIndexOrThrow(eagerStmt, "completed_time")
                    val _columnIndexOfFavorite = getColumnIndexOrThrow(eagerStmt, "favorite")
                    val _columnIndexOfWeight = getColumnIndexOrThrow(eagerStmt, "weight")
                    val _columnIndexOfSearchTitle = getColumnIndexOrThrow(eagerStmt, "search_title")
                    val _columnIndexOfType = getColumnIndexOrThrow(eagerStmt, "type")
                    val _columnIndexOfContentUri = getColumnIndexOrThrow(eagerStmt, "content_uri")
                    // Rows are appended in the order the query yields them. The SQL has no ORDER
                    // BY, so that order is whatever SQLite returns.
                    val _result: MutableList<Reminder> = mutableListOf<Reminder>()
                    // step returns false once the rows run out, so when no row matches the loop
                    // never runs and an empty list is returned.
                    while (eagerStmt.step()) {
                        val _tmp: Reminder
                        val _tmpId: Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits. A stored 4294967297 would come back as 1.
                        _tmpId = eagerStmt.getLong(_columnIndexOfId).toInt()
                        val _tmpUuid: String
                        // uuid and cloud_uuid are read without an isNull check because they fill
                        // non-null String fields. The optional text columns below are tested
                        // first.
                        _tmpUuid = eagerStmt.getText(_columnIndexOfUuid)
                        val _tmpCloudUuid: String
                        _tmpCloudUuid = eagerStmt.getText(_columnIndexOfCloudUuid)
                        val _tmpCalendarUuid: String?
                        if (eagerStmt.isNull(_columnIndexOfCalendarUuid)) {
                            _tmpCalendarUuid = null
                        } else {
                            _tmpCalendarUuid = eagerStmt.getText(_columnIndexOfCalendarUuid)
                        }
                        val _tmpGraphUuid: String?
                        if (eagerStmt.isNull(_columnIndexOfGraphUuid)) {
                            _tmpGraphUuid = null
                        } else {
                            _tmpGraphUuid = eagerStmt.getText(_columnIndexOfGraphUuid)
                        }
                        val _tmpItemStatus: Int
                        _tmpItemStatus = eagerStmt.getLong(_columnIndexOfItemStatus).toInt()
                        val _tmpItemColor: Int
                        _tmpItemColor = eagerStmt.getLong(_columnIndexOfItemColor).toInt()
                        val _tmpTitle: String?
                        if (eagerStmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = eagerStmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpTimeCreated: Long
                        _tmpTimeCreated = eagerStmt.getLong(_columnIndexOfTimeCreated)
                        val _tmpLastModifiedTime: Long
                        _tmpLastModifiedTime = eagerStmt.getLong(_columnIndexOfLastModifiedTime)
                        val _tmpGroupId: String?
                        if (eagerStmt.isNull(_columnIndexOfGroupId)) {
                            _tmpGroupId = null
                        } else {
                            _tmpGroupId = eagerStmt.getText(_columnIndexOfGroupId)
                        }
                        val _tmpSpaceId: String?
                        if (eagerStmt.isNull(_columnIndexOfSpaceId)) {
                            _tmpSpaceId = null
                        } else {
                            _tmpSpaceId = eagerStmt.getText(_columnIndexOfSpaceId)
                        }
                        val _tmpFavorite: Int
                        _tmpFavorite = eagerStmt.getLong(_columnIndexOfFavorite).toInt()
                        // Arguments are positional and not in read order. The graph uuid comes
                        // before the calendar uuid, and item status comes after last-modified
                        // time. Swapping two values of the same type here would still compile but
                        // fill the wrong fields.
                        _tmp = Reminder(_tmpId, _tmpUuid, _tmpCloudUuid, _tmpGraphUuid, _tmpCalendarUuid, _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime, _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite)
                        val _tmpEventType: Int
                        _tmpEventType = eagerStmt.getLong(_columnIndexOfEventType).toInt()
                        // Event type is not a constructor parameter, so it is applied through a
                        // setter once the Reminder exists, as are all the columns that follow.
                        _tmp.setEventType(_tmpEventType)
                        // icon is a blob. A NULL column sets the icon to null explicitly instead
                        // of calling getBlob.
                        if (eagerStmt.isNull(_columnIndexOfIcon)) {
                            _tmp.setIconImage(null)
                        } else {
                            val _tmpIcon: ByteArray
                            _tmpIcon = eagerStmt.getBlob(_columnIndexOfIcon)
                            _tmp.setIconImage(_tmpIcon)
                        }
                        if (eagerStmt.isNull(_columnIndexOfMainImageName)) {
                            _tmp.setMainImageName(null)
                        } else {
                            val _tmpMainImageName: String
                            _tmpMainImageName = eagerStmt.getText(_columnIndexOfMainImageName)
                            _tmp.setMainImageName(_tmpMainImageName)
                        }
                        // main_image_type has no null check and is always narrowed to Int.
                        val _tmpMainImageType: Int
                        _tmpMainImageType = eagerStmt.getLong(_columnIndexOfMainImageType).toInt()
                        _tmp.setMainImageType(_tmpMainImageType)
                        // The gear, cloud and graph flags are passed to their setters as the raw
                        // integers. Nothing here turns them into booleans.
                        val _tmpIsDeletedForGear: Int
                        _tmpIsDeletedForGear = eagerStmt.getLong(_columnIndexOfIsDeletedForGear).toInt()
                        _tmp.setDeletedForGear(_tmpIsDeletedForGear)
                        val _tmpIsGearSynced: Int
                        _tmpIsGearSynced = eagerStmt.getLong(_columnIndexOfIsGearSynced).toInt()
                        _tmp.setGearSynced(_tmpIsGearSynced)
                        val _tmpIsDirtyForGear: Int
                        _tmpIsDirtyForGear = eagerStmt.getLong(_columnIndexOfIsDirtyForGear).toInt()
                        _tmp.setDirtyForGear(_tmpIsDirtyForGear)
                        val _tmpIsDeletedForCloud: Int
                        _tmpIsDeletedForCloud = eagerStmt.getLong(_columnIndexOfIsDeletedForCloud).toInt()
                        _tmp.setDeletedForCloud(_tmpIsDeletedForCloud)
                        val _tmpIsCloudSynced: Int
                        _tmpIsCloudSynced = eagerStmt.getLong(_columnIndexOfIsCloudSynced).toInt()
                        _tmp.setCloudSynced(_tmpIsCloudSynced)
                        val _tmpIsDirtyForCloud: Int
                        _tmpIsDirtyForCloud = eagerStmt.getLong(_columnIndexOfIsDirtyForCloud).toInt()
                        _tmp.setDirtyForCloud(_tmpIsDirtyForCloud)
                        val _tmpIsDeletedForGraph: Int
                        _tmpIsDeletedForGraph = eagerStmt.getLong(_columnIndexOfIsDeletedForGraph).toInt()
                        _tmp.setDeletedForGraph(_tmpIsDeletedForGraph)
                        val _tmpIsGraphSynced: Int
                        _tmpIsGraphSynced = eagerStmt.getLong(_columnIndexOfIsGraphSynced).toInt()
                        _tmp.setGraphSynced(_tmpIsGraphSynced)
                        val _tmpIsDirtyForGraph: Int
                        _tmpIsDirtyForGraph = eagerStmt.getLong(_columnIndexOfIsDirtyForGraph).toInt()
                        _tmp.setDirtyForGraph(_tmpIsDirtyForGraph)
                        // cloud_synced_account follows the same NULL-to-null rule as the other
                        // optional text columns.
                        if (eagerStmt.isNull(_columnIndexOfCloudSyncedAccount)) {
                            _tmp.setCloudSyncedAccount(null)
                        } else {
                            val _tmpCloudSyncedAccount: String
                            _tmpCloudSyncedAccount = eagerStmt.getText(_columnIndexOfCloudSyncedAccount)
                            _tmp.setCloudSyncedAccount(_tmpCloudSyncedAccount)
                        }
                        val _tmpIsDirtyForGroupShare: Int
                        _tmpIsDirtyForGroupShare = eagerStmt.getLong(_columnIndexOfIsDirtyForGroupShare).toInt()
                        _tmp.setDirtyForGroupShare(_tmpIsDirtyForGroupShare)
                        val _tmpIsDeletedForGroupShare: Int
                        _tmpIsDeletedForGroupShare = eagerStmt.getLong(_columnIndexOfIsDeletedForGroupShare).toInt()
                        _tmp.setDeletedForGroupShare(_tmpIsDeletedForGroupShare)
                        val _tmpGroupType: Int
                        _tmpGroupType = eagerStmt.getLong(_columnIndexOfGroupType).toInt()
                        _tmp.setGroupType(_tmpGroupType)
                        // completed_time and weight stay Long with no narrowing, unlike the
                        // integer flags.
                        val _tmpCompletedTime: Long
                        _tmpCompletedTime = eagerStmt.getLong(_columnIndexOfCompletedTime)
                        _tmp.setCompletedTime(_tmpCompletedTime)
                        val _tmpWeight: Long
                        _tmpWeight = eagerStmt.getLong(_columnIndexOfWeight)
                        _tmp.setWeight(_tmpWeight)
                        // search_title and content_uri are likewise set to null when NULL and read
                        // as text otherwise.
                        if (eagerStmt.isNull(_columnIndexOfSearchTitle)) {
                            _tmp.setSearchTitle(null)
                        } else {
                            val _tmpSearchTitle: String
                            _tmpSearchTitle = eagerStmt.getText(_columnIndexOfSearchTitle)
                            _tmp.setSearchTitle(_tmpSearchTitle)
                        }
                        val _tmpType: Int
                        _tmpType = eagerStmt.getLong(_columnIndexOfType).toInt()
                        _tmp.setType(_tmpType)
                        if (eagerStmt.isNull(_columnIndexOfContentUri)) {
                            _tmp.setContentUri(null)
                        } else {
                            val _tmpContentUri: String
                            _tmpContentUri = eagerStmt.getText(_columnIndexOfContentUri)
                            _tmp.setContentUri(_tmpContentUri)
                        }
                        // Each Reminder is added only after every setter has run, so the list
                        // never holds a partly filled object.
                        _result.add(_tmp)
                    }
                    // The list becomes the value of the try expression. It is returned after
                    // finally has closed the statement.
                    _result
                }
            }
            finally {
                // close runs on success and on any exception from binding, column lookup or
                // mapping. Such an exception still propagates to the caller.
                eagerStmt.close()
            }
            result_1
        }
        return result
    }
}
