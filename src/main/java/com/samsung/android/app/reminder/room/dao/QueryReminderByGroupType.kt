/*
 * For kind 0, reads every reminder row whose group_type equals 1 and maps each into a Reminder,
 * returned in an ArrayList; any other kind never touches the database. The 35 columns of SELECT *
 * are resolved by name once, after binding and before stepping, so the table's column order does
 * not matter. Each row is built from 13 constructor values, and 22 more fields are then applied
 * through setters on the new item. The statement is closed in finally on both success and failure,
 * and no matching rows yields an empty list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Reminder

// kind 0 loads the reminders of group type 1; any other kind tests a character for ':'
class QueryReminderByGroupType(
    val kind: Int
) : (Any) -> Any {
    /**
     * The parameter is named connection, but its expected type depends on kind: a SQLiteConnection
     * for kind 0 and a Char otherwise. A mismatch fails the cast with ClassCastException.
     */
    override fun invoke(connection: Any): Any {
        if (kind == 0) {
            val _connection = connection as SQLiteConnection
            // SELECT * means every column looked up below must exist in the reminder table; extra
            // columns are harmless, but dropping or renaming one makes its lookup throw.
            val _stmt = _connection.prepare("SELECT * FROM reminder WHERE group_type = ?")
            val _result = arrayListOf<Reminder>()
            try {
                var _argIndex = 1
                // The group type is bound as the constant 1L rather than taken from a field, so
                // this query can only select group_type 1.
                _stmt.bindLong(_argIndex, 1L)
                // All 35 lookups happen once before the loop, so the per-row work is only
                // positional reads.
                val _columnIndexOfId =
                    _stmt.getColumnIndexOrThrow("_id")
                val _columnIndexOfUuid =
                    _stmt.getColumnIndexOrThrow("uuid")
                val _columnIndexOfCloudUuid =
                    _stmt.getColumnIndexOrThrow("cloud_uuid")
                val _columnIndexOfCalendarUuid =
                    _stmt.getColumnIndexOrThrow("calendar_uuid")
                val _columnIndexOfGraphUuid =
                    _stmt.getColumnIndexOrThrow("graph_uuid")
                val _columnIndexOfEventType =
                    _stmt.getColumnIndexOrThrow("event_type")
                val _columnIndexOfItemStatus =
                    _stmt.getColumnIndexOrThrow("item_status")
                val _columnIndexOfItemColor =
                    _stmt.getColumnIndexOrThrow("item_color")
                val _columnIndexOfTitle =
                    _stmt.getColumnIndexOrThrow("title")
                // The icon column feeds the icon image field and is read later as a blob.
                val _columnIndexOfIconImage =
                    _stmt.getColumnIndexOrThrow("icon")
                val _columnIndexOfTimeCreated =
                    _stmt.getColumnIndexOrThrow("time_created")
                val _columnIndexOfLastModifiedTime =
                    _stmt.getColumnIndexOrThrow("last_modified_time")
                val _columnIndexOfMainImageName =
                    _stmt.getColumnIndexOrThrow("main_image_name")
                val _columnIndexOfMainImageType =
                    _stmt.getColumnIndexOrThrow("main_image_type")
                // The nine deleted, synced and dirty columns for gear, cloud and graph are read as
                // integers and applied through setters one by one.
                val _columnIndexOfDeletedForGear =
                    _stmt.getColumnIndexOrThrow("is_deleted_for_gear")
                val _columnIndexOfGearSynced =
                    _stmt.getColumnIndexOrThrow("is_gear_synced")
                val _columnIndexOfDirtyForGear =
                    _stmt.getColumnIndexOrThrow("is_dirty_for_gear")
                val _columnIndexOfDeletedForCloud =
                    _stmt.getColumnIndexOrThrow("is_deleted_for_cloud")
                val _columnIndexOfCloudSynced =
                    _stmt.getColumnIndexOrThrow("is_cloud_synced")
                val _columnIndexOfDirtyForCloud =
                    _stmt.getColumnIndexOrThrow("is_dirty_for_cloud")
                val _columnIndexOfDeletedForGraph =
                    _stmt.getColumnIndexOrThrow("is_deleted_for_graph")
                val _columnIndexOfGraphSynced =
                    _stmt.getColumnIndexOrThrow("is_graph_synced")
                val _columnIndexOfDirtyForGraph =
                    _stmt.getColumnIndexOrThrow("is_dirty_for_graph")
                val _columnIndexOfCloudSyncedAccount =
                    _stmt.getColumnIndexOrThrow("cloud_synced_account")
                val _columnIndexOfGroupId =
                    _stmt.getColumnIndexOrThrow("group_id")
                val _columnIndexOfDirtyForShare =
                    _stmt.getColumnIndexOrThrow("is_dirty_for_group_share")
                val _columnIndexOfDeletedForShare =
                    _stmt.getColumnIndexOrThrow("is_deleted_for_group_share")
                val _columnIndexOfSpaceId =
                    _stmt.getColumnIndexOrThrow("space_id")
                val _columnIndexOfGroupType =
                    _stmt.getColumnIndexOrThrow("group_type")
                val _columnIndexOfCompletedTime =
                    _stmt.getColumnIndexOrThrow("completed_time")
                val _columnIndexOfFavorite =
                    _stmt.getColumnIndexOrThrow("favorite")
                val _columnIndexOfWeight =
                    _stmt.getColumnIndexOrThrow("weight")
                val _columnIndexOfSearchTitle =
                    _stmt.getColumnIndexOrThrow("search_title")
                val _columnIndexOfType =
                    _stmt.getColumnIndexOrThrow("type")
                val _columnIndexOfContentUri =
                    _stmt.getColumnIndexOrThrow("content_uri")
                // Each step advances one row, and every column is read from that row before the
                // next step moves the statement on.
                while (_stmt.step()) {
                    val _item: Reminder
                    val _tmpId: Int
                    // _id, item_status, item_color and favorite come from getLong and are narrowed
                    // to Int with toInt().
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(_columnIndexOfUuid)
                    // uuid and cloud_uuid are read into non-null Strings without an isNull check,
                    // unlike calendar_uuid and graph_uuid below.
                    val _tmpCloudUuid: String
                    _tmpCloudUuid = _stmt.getText(_columnIndexOfCloudUuid)
                    val _tmpCalendarUuid: String?
                    if (_stmt.isNull(_columnIndexOfCalendarUuid)) {
                        _tmpCalendarUuid = null
                    } else {
                        _tmpCalendarUuid = _stmt.getText(_columnIndexOfCalendarUuid)
                    }
                    val _tmpGraphUuid: String?
                    if (_stmt.isNull(_columnIndexOfGraphUuid)) {
                        _tmpGraphUuid = null
                    } else {
                        _tmpGraphUuid = _stmt.getText(_columnIndexOfGraphUuid)
                    }
                    val _tmpItemStatus: Int
                    _tmpItemStatus = _stmt.getLong(_columnIndexOfItemStatus).toInt()
                    val _tmpItemColor: Int
                    _tmpItemColor = _stmt.getLong(_columnIndexOfItemColor).toInt()
                    // title is nullable, so a NULL title reaches the constructor as null.
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpTimeCreated: Long
                    _tmpTimeCreated = _stmt.getLong(_columnIndexOfTimeCreated)
                    val _tmpLastModifiedTime: Long
                    _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
                    val _tmpGroupId: String?
                    if (_stmt.isNull(_columnIndexOfGroupId)) {
                        _tmpGroupId = null
                    } else {
                        _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                    }
                    val _tmpSpaceId: String?
                    if (_stmt.isNull(_columnIndexOfSpaceId)) {
                        _tmpSpaceId = null
                    } else {
                        _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId)
                    }
                    val _tmpFavorite: Int
                    _tmpFavorite = _stmt.getLong(_columnIndexOfFavorite).toInt()
                    // The constructor order is id, uuid, cloud uuid, graph uuid, calendar uuid,
                    // color, title, the two times, status, group id, space id and favorite. Graph
                    // comes before calendar here although calendar was read first, so edits must
                    // follow the Reminder parameter order.
                    _item =
                        Reminder(
                            _tmpId, _tmpUuid, _tmpCloudUuid, _tmpGraphUuid, _tmpCalendarUuid,
                            _tmpItemColor, _tmpTitle, _tmpTimeCreated, _tmpLastModifiedTime,
                            _tmpItemStatus, _tmpGroupId, _tmpSpaceId, _tmpFavorite
                        )
                    // From here on, each remaining column is read and applied by a setter right
                    // after construction, so none of these values exist while the Reminder
                    // constructor runs.
                    val _tmpEventType: Int
                    _tmpEventType = _stmt.getLong(_columnIndexOfEventType).toInt()
                    _item.setEventType(_tmpEventType)
                    // The icon is read as raw bytes with getBlob, and a NULL cell leaves the icon
                    // image null rather than an empty array.
                    val _tmpIconImage: ByteArray?
                    if (_stmt.isNull(_columnIndexOfIconImage)) {
                        _tmpIconImage = null
                    } else {
                        _tmpIconImage = _stmt.getBlob(_columnIndexOfIconImage)
                    }
                    _item.setIconImage(_tmpIconImage)
                    val _tmpMainImageName: String?
                    if (_stmt.isNull(_columnIndexOfMainImageName)) {
                        _tmpMainImageName = null
                    } else {
                        _tmpMainImageName = _stmt.getText(_columnIndexOfMainImageName)
                    }
                    _item.setMainImageName(_tmpMainImageName)
                    val _tmpMainImageType: Int
                    _tmpMainImageType = _stmt.getLong(_columnIndexOfMainImageType).toInt()
                    _item.setMainImageType(_tmpMainImageType)
                    val _tmpDeletedForGear: Int
                    _tmpDeletedForGear = _stmt.getLong(_columnIndexOfDeletedForGear).toInt()
                    _item.setDeletedForGear(_tmpDeletedForGear)
                    val _tmpGearSynced: Int
                    _tmpGearSynced = _stmt.getLong(_columnIndexOfGearSynced).toInt()
                    _item.setGearSynced(_tmpGearSynced)
                    val _tmpDirtyForGear: Int
                    _tmpDirtyForGear = _stmt.getLong(_columnIndexOfDirtyForGear).toInt()
                    _item.setDirtyForGear(_tmpDirtyForGear)
                    val _tmpDeletedForCloud: Int
                    _tmpDeletedForCloud = _stmt.getLong(_columnIndexOfDeletedForCloud).toInt()
                    _item.setDeletedForCloud(_tmpDeletedForCloud)
                    val _tmpCloudSynced: Int
                    _tmpCloudSynced = _stmt.getLong(_columnIndexOfCloudSynced).toInt()
                    _item.setCloudSynced(_tmpCloudSynced)
                    val _tmpDirtyForCloud: Int
                    _tmpDirtyForCloud = _stmt.getLong(_columnIndexOfDirtyForCloud).toInt()
                    _item.setDirtyForCloud(_tmpDirtyForCloud)
                    val _tmpDeletedForGraph: Int
                    _tmpDeletedForGraph = _stmt.getLong(_columnIndexOfDeletedForGraph).toInt()
                    _item.setDeletedForGraph(_tmpDeletedForGraph)
                    val _tmpGraphSynced: Int
                    _tmpGraphSynced = _stmt.getLong(_columnIndexOfGraphSynced).toInt()
                    _item.setGraphSynced(_tmpGraphSynced)
                    val _tmpDirtyForGraph: Int
                    _tmpDirtyForGraph = _stmt.getLong(_columnIndexOfDirtyForGraph).toInt()
                    _item.setDirtyForGraph(_tmpDirtyForGraph)
                    // cloud_synced_account is the only nullable text among the sync fields; the
                    // flag columns around it are read as numbers without null checks.
                    val _tmpCloudSyncedAccount: String?
                    if (_stmt.isNull(_columnIndexOfCloudSyncedAccount)) {
                        _tmpCloudSyncedAccount = null
                    } else {
                        _tmpCloudSyncedAccount = _stmt.getText(_columnIndexOfCloudSyncedAccount)
                    }
                    _item.setCloudSyncedAccount(_tmpCloudSyncedAccount)
                    // The group share dirty and deleted flags follow the same integer pattern as
                    // the gear, cloud and graph flags.
                    val _tmpDirtyForShare: Int
                    _tmpDirtyForShare = _stmt.getLong(_columnIndexOfDirtyForShare).toInt()
                    _item.setDirtyForGroupShare(_tmpDirtyForShare)
                    val _tmpDeletedForShare: Int
                    _tmpDeletedForShare = _stmt.getLong(_columnIndexOfDeletedForShare).toInt()
                    _item.setDeletedForGroupShare(_tmpDeletedForShare)
                    // Since the WHERE clause matched group_type 1, the value set here is 1 for
                    // every row this query returns.
                    val _tmpGroupType: Int
                    _tmpGroupType = _stmt.getLong(_columnIndexOfGroupType).toInt()
                    _item.setGroupType(_tmpGroupType)
                    // completed_time and weight stay as Long with no narrowing, unlike the Int
                    // flag fields.
                    val _tmpCompletedTime: Long
                    _tmpCompletedTime = _stmt.getLong(_columnIndexOfCompletedTime)
                    _item.setCompletedTime(_tmpCompletedTime)
                    val _tmpWeight: Long
                    _tmpWeight = _stmt.getLong(_columnIndexOfWeight)
                    _item.setWeight(_tmpWeight)
                    // search_title and content_uri are nullable text and are null-checked like
                    // title.
                    val _tmpSearchTitle: String?
                    if (_stmt.isNull(_columnIndexOfSearchTitle)) {
                        _tmpSearchTitle = null
                    } else {
                        _tmpSearchTitle = _stmt.getText(_columnIndexOfSearchTitle)
                    }
                    _item.setSearchTitle(_tmpSearchTitle)
                    // type is a separate column from group_type and event_type, and each has its
                    // own setter.
                    val _tmpType: Int
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                    _item.setType(_tmpType)
                    val _tmpContentUri: String?
                    if (_stmt.isNull(_columnIndexOfContentUri)) {
                        _tmpContentUri = null
                    } else {
                        _tmpContentUri = _stmt.getText(_columnIndexOfContentUri)
                    }
                    _item.setContentUri(_tmpContentUri)
                    // Rows are added in the order SQLite yields them; the query has no ORDER BY,
                    // so this SQL does not fix that order.
                    _result.add(_item)
                }
            } finally {
                // The finally block closes the statement even if a lookup or read throws, and the
                // exception still propagates.
                _stmt.close()
            }
            // The list is returned as Any, so callers must cast it back to an ArrayList of
            // Reminder.
            return _result
        } else {
            // This branch casts the argument to Char and compares it with ':', returning a boxed
            // Boolean, so ':' gives true and 'a' gives false.
            val ch: Char = connection as Char
            return (ch == ':')
        }
    }
}
