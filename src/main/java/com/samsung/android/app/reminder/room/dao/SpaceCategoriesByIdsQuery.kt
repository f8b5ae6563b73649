/*
 * Runs a caller-supplied SQL string with the given ids bound to its placeholders and maps every
 * result row to a SpaceCategory. The ids are bound first, then column indexes are resolved by name
 * from the prepared statement. Each row is read with those indexes and passed positionally to the
 * SpaceCategory constructor. The result keeps the row order the query produces, and the statement
 * is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoriesByIdsQuery(private val query: String, private val ids: IntArray) : (SQLiteConnection) -> List<SpaceCategory> {
    override fun invoke(db: SQLiteConnection): List<SpaceCategory> {
        // The query must contain one placeholder per id and return every column looked up below,
        // including membersCount.
        val cursor = db.prepare(query)
        try {
            // Ids bind to indexes 1..n in array order, so [7, 9] sets placeholder 1 to 7 and
            // placeholder 2 to 9; an empty array binds nothing.
            var _argIndex = 1
            ids.forEach { _item: Int ->
                cursor.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }
            // getColumnIndexOrThrow throws if the result lacks a column, so a query that selects
            // fewer columns fails here, before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(cursor, "_id")
            val _columnIndexOfSpaceId = getColumnIndexOrThrow(cursor, "space_id")
            val _columnIndexOfGroupId = getColumnIndexOrThrow(cursor, "group_id")
            val _columnIndexOfType = getColumnIndexOrThrow(cursor, "type")
            val _columnIndexOfName = getColumnIndexOrThrow(cursor, "name")
            val _columnIndexOfColor = getColumnIndexOrThrow(cursor, "color")
            val _columnIndexOfVisible = getColumnIndexOrThrow(cursor, "visible")
            val _columnIndexOfContentsUpdateTime = getColumnIndexOrThrow(cursor, "contents_update_time")
            val _columnIndexOfIsOwnedByMe = getColumnIndexOrThrow(cursor, "is_owned_by_me")
            // membersCount is looked up by that exact name, unlike the snake_case columns around
            // it.
            val _columnIndexOfCategoryMembersCount = getColumnIndexOrThrow(cursor, "membersCount")
            val _columnIndexOfStatus = getColumnIndexOrThrow(cursor, "status")
            val _columnIndexOfExtraInfo = getColumnIndexOrThrow(cursor, "extra_info")
            val _columnIndexOfModTime = getColumnIndexOrThrow(cursor, "mod_timestamp")
            val _columnIndexOfOrder = getColumnIndexOrThrow(cursor, "order_index")
            val _columnIndexOfColorIndex = getColumnIndexOrThrow(cursor, "category_color")
            val _columnIndexOfIconIndex = getColumnIndexOrThrow(cursor, "icon_index")
            val _columnIndexOfPin = getColumnIndexOrThrow(cursor, "pin")
            val _columnIndexOfIsDeletedForCloud = getColumnIndexOrThrow(cursor, "is_deleted_for_cloud")
            val _columnIndexOfIsCloudSynced = getColumnIndexOrThrow(cursor, "is_cloud_synced")
            val _columnIndexOfIsDirtyForCloud = getColumnIndexOrThrow(cursor, "is_dirty_for_cloud")
            val _result: MutableList<SpaceCategory> = ArrayList<SpaceCategory>()
            // Each step yields one SpaceCategory, and no rows gives an empty list.
            while (cursor.step()) {
                val _item_1: SpaceCategory
                val _tmpId: Int
                // Integer columns are read with getLong and narrowed by toInt(), which keeps the
                // low 32 bits.
                _tmpId = cursor.getLong(_columnIndexOfId).toInt()
                val _tmpSpaceId: String?
                if (cursor.isNull(_columnIndexOfSpaceId)) {
                    _tmpSpaceId = null
                } else {
                    _tmpSpaceId = cursor.getText(_columnIndexOfSpaceId)
                }
                val _tmpGroupId: String?
                if (cursor.isNull(_columnIndexOfGroupId)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = cursor.getText(_columnIndexOfGroupId)
                }
                val _tmpType: Int
                _tmpType = cursor.getLong(_columnIndexOfType).toInt()
                val _tmpName: String?
                if (cursor.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = cursor.getText(_columnIndexOfName)
                }
                val _tmpColor: Int
                _tmpColor = cursor.getLong(_columnIndexOfColor).toInt()
                val _tmpVisible: Int
                _tmpVisible = cursor.getLong(_columnIndexOfVisible).toInt()
                val _tmpContentsUpdateTime: Long
                _tmpContentsUpdateTime = cursor.getLong(_columnIndexOfContentsUpdateTime)
                val _tmpIsOwnedByMe: Int
                _tmpIsOwnedByMe = cursor.getLong(_columnIndexOfIsOwnedByMe).toInt()
                val _tmpCategoryMembersCount: Int
                _tmpCategoryMembersCount = cursor.getLong(_columnIndexOfCategoryMembersCount).toInt()
                val _tmpStatus: Int
                _tmpStatus = cursor.getLong(_columnIndexOfStatus).toInt()
                val _tmpExtraInfo: String?
                if (cursor.isNull(_columnIndexOfExtraInfo)) {
                    _tmpExtraInfo = null
                } else {
                    _tmpExtraInfo = cursor.getText(_columnIndexOfExtraInfo)
                }
                val _tmpModTimestamp: Long
                _tmpModTimestamp = cursor.getLong(_columnIndexOfModTime)
                val _tmpOrder: Long
                // order_index stays a Long, unlike the other integer columns.
                _tmpOrder = cursor.getLong(_columnIndexOfOrder)
                val _tmpColorIndex: Int
                _tmpColorIndex = cursor.getLong(_columnIndexOfColorIndex).toInt()
                val _tmpIconIndex: Int
                _tmpIconIndex = cursor.getLong(_columnIndexOfIconIndex).toInt()
                val _tmpPin: Boolean
                val _tmp: Int
                _tmp = cursor.getLong(_columnIndexOfPin).toInt()
                // pin is the only column turned into a Boolean, true for any nonzero value;
                // visible, is_owned_by_me and the three cloud flags stay Int.
                _tmpPin = _tmp != 0
                val _tmpIsDeletedForCloud: Int
                _tmpIsDeletedForCloud = cursor.getLong(_columnIndexOfIsDeletedForCloud).toInt()
                val _tmpIsCloudSynced: Int
                _tmpIsCloudSynced = cursor.getLong(_columnIndexOfIsCloudSynced).toInt()
                val _tmpIsDirtyForCloud: Int
                _tmpIsDirtyForCloud = cursor.getLong(_columnIndexOfIsDirtyForCloud).toInt()
                // The twenty positional arguments follow the order in which the indexes were
                // looked up, so inserting or reordering a constructor parameter means changing
                // this call to match.
                _item_1 = SpaceCategory(_tmpId, _tmpSpaceId, _tmpGroupId, _tmpType, _tmpName, _tmpColor, _tmpVisible, _tmpContentsUpdateTime, _tmpIsOwnedByMe, _tmpCategoryMembersCount,
                    _tmpStatus, _tmpExtraInfo, _tmpModTimestamp, _tmpOrder, _tmpColorIndex, _tmpIconIndex,
                    _tmpPin, _tmpIsDeletedForCloud, _tmpIsCloudSynced, _tmpIsDirtyForCloud
                )
                _result.add(_item_1)
            }
            return _result
        } finally {
            // Closes the statement on return and on any exception from binding, lookup or reading.
            cursor.close()
        }
    }
}
