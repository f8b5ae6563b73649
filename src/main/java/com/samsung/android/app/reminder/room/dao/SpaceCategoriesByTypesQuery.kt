/*
 * Runs a caller-supplied SELECT over space categories with each requested type bound as an
 * integer, and maps every returned row to a SpaceCategory. The SQL text and the type array are set
 * at construction. invoke binds the types and resolves column positions by name, then steps
 * through the rows building one object per row, and closes the statement in a finally block. The
 * SQL must contain one placeholder per element of types, in matching order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoriesByTypesQuery(sql: String, types: IntArray) : (Any?) -> List<SpaceCategory?>? {

    val sql: String

    val types: IntArray

    /**
     * Both constructor parameters are stored as given, and the array is kept by reference, so
     * later changes to the caller's array show up in the next invoke.
     */
    init {
        this.sql = sql
        this.types = types
    }

    /**
     * Expects a SQLiteConnection. It never returns null, and with no matching rows it returns an
     * empty list.
     */
    override fun invoke(_connection: Any?): List<SpaceCategory?>? {
        val _connection = _connection as SQLiteConnection
        val _stmt = _connection.prepare(this.sql)
        var _argIndex = 1
        try {
            // Types are bound at positions 1, 2, 3 and onward in array order, so for types [2, 5]
            // position 1 gets 2 and position 2 gets 5. With an empty array nothing is bound.
            for (_item in this.types) {
                _stmt.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfSpaceId = getColumnIndexOrThrow(_stmt, "space_id")
            // _tmp holds the group_id value of the current row and is reassigned on every row
            // before it is passed to the constructor.
            var _tmp: String?
            val _columnIndexOfGroupId = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            // _tmp_2 likewise holds the current row's name.
            var _tmp_2: String?
            val _columnIndexOfColor = getColumnIndexOrThrow(_stmt, "color")
            val _columnIndexOfVisible = getColumnIndexOrThrow(_stmt, "visible")
            val _columnIndexOfContentsUpdateTime = getColumnIndexOrThrow(_stmt, "contents_update_time")
            val _columnIndexOfIsOwnedByMe = getColumnIndexOrThrow(_stmt, "is_owned_by_me")
            val _columnIndexOfMembersCount = getColumnIndexOrThrow(_stmt, "membersCount")
            val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfExtraInfo = getColumnIndexOrThrow(_stmt, "extra_info")
            val _columnIndexOfModTimestamp = getColumnIndexOrThrow(_stmt, "mod_timestamp")
            val _columnIndexOfOrderIndex = getColumnIndexOrThrow(_stmt, "order_index")
            val _columnIndexOfCategoryColor = getColumnIndexOrThrow(_stmt, "category_color")
            val _columnIndexOfIconIndex = getColumnIndexOrThrow(_stmt, "icon_index")
            val _columnIndexOfPin = getColumnIndexOrThrow(_stmt, "pin")
            val _columnIndexOfIsDeletedForCloud = getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
            val _columnIndexOfIsCloudSynced = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val _columnIndexOfIsDirtyForCloud = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            // The list is built from non-null SpaceCategory items even though the declared return
            // type allows null elements.
            val _result = mutableListOf<SpaceCategory>()
            while (_stmt.step()) {
                val _item_1: SpaceCategory
                val _tmpId: Int
                // Int fields are read as Long and narrowed with toInt, keeping the low 32 bits,
                // while contents_update_time, mod_timestamp and order_index stay Long.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                // space_id, group_id, name and extra_info are the nullable text columns here, and
                // each is checked with isNull before it is read.
                val _tmpSpaceId: String?
                if (_stmt.isNull(_columnIndexOfSpaceId)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = _stmt.getText(_columnIndexOfSpaceId)
                }
                if (_stmt.isNull(_columnIndexOfGroupId)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfGroupId)
                }
                val _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfName)
                }
                val _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                val _tmpVisible = _stmt.getLong(_columnIndexOfVisible).toInt()
                val _tmpContentsUpdateTime: Long
                _tmpContentsUpdateTime = _stmt.getLong(_columnIndexOfContentsUpdateTime)
                val _tmpIsOwnedByMe: Int
                _tmpIsOwnedByMe = _stmt.getLong(_columnIndexOfIsOwnedByMe).toInt()
                val _tmpMembersCount: Int
                _tmpMembersCount = _stmt.getLong(_columnIndexOfMembersCount).toInt()
                val _tmpStatus: Int
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpExtraInfo: String?
                if (_stmt.isNull(_columnIndexOfExtraInfo)) {
                    _tmpExtraInfo = null
                } else {
                    _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo)
                }
                val _tmpModTimestamp: Long
                _tmpModTimestamp = _stmt.getLong(_columnIndexOfModTimestamp)
                val _tmpOrderIndex: Long
                _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex)
                val _tmpCategoryColor: Int
                _tmpCategoryColor = _stmt.getLong(_columnIndexOfCategoryColor).toInt()
                val _tmpIconIndex: Int
                _tmpIconIndex = _stmt.getLong(_columnIndexOfIconIndex).toInt()
                val _tmpPin: Boolean
                // Any nonzero pin value makes _tmpPin true, so 1 and 2 both give true and only 0
                // gives false.
                val _tmp_1 = _stmt.getLong(_columnIndexOfPin).toInt()
                if (_tmp_1 != 0) {
                    _tmpPin = true
                } else {
                    _tmpPin = false
                }
                val _tmpIsDeletedForCloud: Int
                _tmpIsDeletedForCloud = _stmt.getLong(_columnIndexOfIsDeletedForCloud).toInt()
                val _tmpIsCloudSynced: Int
                _tmpIsCloudSynced = _stmt.getLong(_columnIndexOfIsCloudSynced).toInt()
                val _tmpIsDirtyForCloud: Int
                _tmpIsDirtyForCloud = _stmt.getLong(_columnIndexOfIsDirtyForCloud).toInt()
                // The arguments follow the column order above, with group_id arriving through _tmp
                // and name through _tmp_2, so a rename or reorder means checking both the reads
                // and this call.
                _item_1 = SpaceCategory(
                    _tmpId,
                    _tmpSpaceId,
                    _tmp,
                    _tmpType,
                    _tmp_2,
                    _tmpColor,
                    _tmpVisible,
                    _tmpContentsUpdateTime,
                    _tmpIsOwnedByMe,
                    _tmpMembersCount,
                    _tmpStatus,
                    _tmpExtraInfo,
                    _tmpModTimestamp,
                    _tmpOrderIndex,
                    _tmpCategoryColor,
                    _tmpIconIndex,
                    _tmpPin,
                    _tmpIsDeletedForCloud,
                    _tmpIsCloudSynced,
                    _tmpIsDirtyForCloud
                )
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

}
