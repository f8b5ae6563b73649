/*
 * Runs a caller-supplied query with group ids bound in order and turns each result row into a
 * SpaceCategory. Binding comes first, then each column position is resolved once by name. Each row
 * is then read field by field into locals and passed in one constructor call. The finally block
 * closes the statement even when a column is missing or a read throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * sql is expected to hold one placeholder per element of groupIds, or a single placeholder when
 * groupIds is null.
 */
class SpaceCategoriesByGroupIds(private val sql: String, private val groupIds: List<String?>?) : (SQLiteConnection) -> List<SpaceCategory> {
    override fun invoke(connection: SQLiteConnection): List<SpaceCategory> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // Placeholders are numbered from 1, and this counter advances once per bound value.
            var _argIndex = 1
            // A null list binds a single NULL to placeholder 1, while an empty list binds nothing
            // at all.
            if (groupIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                // Null elements are bound as NULL and still take their position, so [g1, null, g2]
                // binds g1 to 1, NULL to 2 and g2 to 3, keeping later ids aligned.
                for (_item: String? in groupIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, _item)
                    }
                    _argIndex++
                }
            }
            // Each lookup throws if the result has no column with that exact label, so the query
            // must select all twenty.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(_stmt, "space_id")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
            val _columnIndexOfContentsUpdateTime: Int = getColumnIndexOrThrow(_stmt, "contents_update_time")
            val _columnIndexOfIsOwnedByMe: Int = getColumnIndexOrThrow(_stmt, "is_owned_by_me")
            // This label is camel case, unlike the other columns, and must match the query's
            // column name as written.
            val _columnIndexOfMembersCount: Int = getColumnIndexOrThrow(_stmt, "membersCount")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfExtraInfo: Int = getColumnIndexOrThrow(_stmt, "extra_info")
            // mod_timestamp feeds the update-time argument, and is_deleted_for_cloud below feeds
            // the deleted argument.
            val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "mod_timestamp")
            val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
            val _columnIndexOfCategoryColor: Int = getColumnIndexOrThrow(_stmt, "category_color")
            val _columnIndexOfIconIndex: Int = getColumnIndexOrThrow(_stmt, "icon_index")
            val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "pin")
            val _columnIndexOfDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
            val _columnIndexOfIsCloudSynced: Int = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val _columnIndexOfIsDirtyForCloud: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            val _result: MutableList<SpaceCategory> = ArrayList<SpaceCategory>()
            while (_stmt.step()) {
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                // Nullable text columns are tested with isNull first, so a NULL comes through as
                // null instead of being read as text.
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
                val _tmpType: Int
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits; a NULL in any of them is read as 0.
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                val _tmpVisible: Int
                _tmpVisible = _stmt.getLong(_columnIndexOfVisible).toInt()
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
                val _tmpUpdateTime: Long
                _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
                val _tmpOrderIndex: Long
                _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex)
                val _tmpCategoryColor: Int
                _tmpCategoryColor = _stmt.getLong(_columnIndexOfCategoryColor).toInt()
                val _tmpIconIndex: Int
                _tmpIconIndex = _stmt.getLong(_columnIndexOfIconIndex).toInt()
                // pin is stored as an integer and any nonzero value becomes true, so 1 and 2 both
                // mean pinned.
                val _tmpIsPinned: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsPinned).toInt()
                _tmpIsPinned = _tmp != 0
                val _tmpDeleted: Int
                _tmpDeleted = _stmt.getLong(_columnIndexOfDeleted).toInt()
                val _tmpIsCloudSynced: Int
                _tmpIsCloudSynced = _stmt.getLong(_columnIndexOfIsCloudSynced).toInt()
                val _tmpIsDirtyForCloud: Int
                _tmpIsDirtyForCloud = _stmt.getLong(_columnIndexOfIsDirtyForCloud).toInt()
                // Arguments are positional, so their order must match the SpaceCategory
                // constructor parameters exactly. Swapping two of the same type still compiles but
                // fills the wrong fields.
                _result.add(SpaceCategory(_tmpId, _tmpSpaceId, _tmpGroupId, _tmpType, _tmpName, _tmpColor, _tmpVisible, _tmpContentsUpdateTime, _tmpIsOwnedByMe, _tmpMembersCount, _tmpStatus, _tmpExtraInfo, _tmpUpdateTime, _tmpOrderIndex, _tmpCategoryColor, _tmpIconIndex, _tmpIsPinned, _tmpDeleted, _tmpIsCloudSynced, _tmpIsDirtyForCloud))
            }
            // A query with no matching rows returns an empty list.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
