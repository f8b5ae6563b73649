/*
 * Runs SQL supplied by the caller, with optional text arguments, and maps each result row to a
 * SpaceCategory. Arguments bind to placeholders in list order, starting at 1. Column positions are
 * then resolved by name once and reused for every row. The statement is closed in finally on both
 * success and failure.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryQuery2(
    val `$sql`: String,
    val `$args`: List<String?>?,
) : (Any?) -> List<SpaceCategory> {
    override fun invoke(_connection: Any?): List<SpaceCategory> {
        val connection = _connection as SQLiteConnection
        val _sql: String = `$sql`
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // A null list binds a single NULL to placeholder 1, while an empty list binds nothing.
            // The list ["a", null] binds 'a' to placeholder 1 and NULL to placeholder 2.
            if (`$args` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                for (_item: String? in `$args`) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _item)
                    }
                    _argIndex++
                }
            }
            // The SQL must return every column named below, including the camel-case membersCount.
            // A missing column throws here, before any row is read, so narrowing the caller's
            // SELECT breaks this mapping.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(_stmt, "space_id")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
            val _columnIndexOfContentsUpdateTime: Int = getColumnIndexOrThrow(_stmt, "contents_update_time")
            val _columnIndexOfIsOwnedByMe: Int = getColumnIndexOrThrow(_stmt, "is_owned_by_me")
            val _columnIndexOfMembersCount: Int = getColumnIndexOrThrow(_stmt, "membersCount")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfExtraInfo: Int = getColumnIndexOrThrow(_stmt, "extra_info")
            val _columnIndexOfModificationTimestamp: Int = getColumnIndexOrThrow(_stmt, "mod_timestamp")
            val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
            val _columnIndexOfCategoryColor: Int = getColumnIndexOrThrow(_stmt, "category_color")
            val _columnIndexOfIconIndex: Int = getColumnIndexOrThrow(_stmt, "icon_index")
            val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
            val _columnIndexOfIsDeletedForCloud: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
            val _columnIndexOfIsCloudSynced: Int = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val _columnIndexOfIsDirtyForCloud: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            val _result: MutableList<SpaceCategory> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: SpaceCategory
                // Int fields come from getLong narrowed with toInt, which keeps only the low 32
                // bits of the stored value.
                val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                // space_id, group_id, name and extra_info may be NULL and map to Kotlin null. The
                // other columns have no isNull check.
                val _tmpSpaceId: String?
                if (_stmt.isNull(_columnIndexOfSpaceId)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId)
                }
                val _tmpGroupId: String?
                if (_stmt.isNull(_columnIndexOfGroupId)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
                }
                val _tmpType: Int = _stmt.getLong(_columnIndexOfType).toInt()
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpColor: Int = _stmt.getLong(_columnIndexOfColor).toInt()
                val _tmpVisible: Int = _stmt.getLong(_columnIndexOfVisible).toInt()
                val _tmpContentsUpdateTime: Long = _stmt.getLong(_columnIndexOfContentsUpdateTime)
                val _tmpIsOwnedByMe: Int = _stmt.getLong(_columnIndexOfIsOwnedByMe).toInt()
                val _tmpMemberCount: Int = _stmt.getLong(_columnIndexOfMembersCount).toInt()
                val _tmpStatus: Int = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpExtraInfo: String?
                if (_stmt.isNull(_columnIndexOfExtraInfo)) {
                    _tmpExtraInfo = null
                } else {
                    _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo)
                }
                val _tmpModificationTimestamp: Long = _stmt.getLong(_columnIndexOfModificationTimestamp)
                // contents_update_time, mod_timestamp and order_index stay Long and are not
                // narrowed.
                val _tmpOrderIndex: Long = _stmt.getLong(_columnIndexOfOrderIndex)
                val _tmpCategoryColor: Int = _stmt.getLong(_columnIndexOfCategoryColor).toInt()
                val _tmpIconIndex: Int = _stmt.getLong(_columnIndexOfIconIndex).toInt()
                val _tmpPin: Boolean
                // pin is stored as an integer: 0 gives false, and any other value, such as 1 or 2,
                // gives true.
                val _tmp: Int = _stmt.getLong(_columnIndexOfPin).toInt()
                _tmpPin = _tmp != 0
                val _tmpIsDeletedForCloud: Int = _stmt.getLong(_columnIndexOfIsDeletedForCloud).toInt()
                val _tmpIsCloudSynced: Int = _stmt.getLong(_columnIndexOfIsCloudSynced).toInt()
                val _tmpIsDirtyForCloud: Int = _stmt.getLong(_columnIndexOfIsDirtyForCloud).toInt()
                // The arguments are positional and must follow SpaceCategory's constructor order,
                // which here matches the order of the index lookups above. Reordering either list
                // silently swaps fields of the same type.
                _item_1 = SpaceCategory(_tmpId, _tmpSpaceId, _tmpGroupId, _tmpType, _tmpName, _tmpColor, _tmpVisible, _tmpContentsUpdateTime, _tmpIsOwnedByMe, _tmpMemberCount, _tmpStatus, _tmpExtraInfo, _tmpModificationTimestamp, _tmpOrderIndex, _tmpCategoryColor, _tmpIconIndex, _tmpPin, _tmpIsDeletedForCloud, _tmpIsCloudSynced, _tmpIsDirtyForCloud)
                _result.add(_item_1)
            }
            // Any ordering comes from the caller's SQL, and a query with no rows gives an empty
            // list.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
