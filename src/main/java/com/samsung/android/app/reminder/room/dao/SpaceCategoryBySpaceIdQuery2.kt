/*
 * Loads the space_category row for a given space id and maps all twenty of its columns into a
 * SpaceCategory, or returns null when no row matches. The id is bound into a one-value IN list,
 * and column positions are resolved by name. A single step then reads the first row, and the
 * statement is closed in finally on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryBySpaceIdQuery2(val spaceId: String?) :
    (Any?) -> SpaceCategory? {
    /**
     * The argument must be an SQLiteConnection; the cast throws for anything else.
     */
    override fun invoke(db: Any?): SpaceCategory? {
        val db = db as SQLiteConnection
        // An IN list with a single placeholder behaves like an equality test on space_id.
        val _stmt = db.prepare("SELECT * FROM space_category WHERE space_id IN (?)")
        try {
            var _argIndex: Int = 1
            // A null spaceId binds SQL NULL. Because space_id IN (NULL) is never true, the query
            // finds no row and the method returns null.
            if (spaceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, spaceId)
            }
            // Each lookup throws if its column is missing, so a schema that lacks any of these
            // twenty columns fails before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfSpaceId: Int = getColumnIndexOrThrow(_stmt, "space_id")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "group_id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
            val _columnIndexOfContentsUpdateTime: Int = getColumnIndexOrThrow(_stmt, "contents_update_time")
            val _columnIndexOfIsOwnedByMe: Int = getColumnIndexOrThrow(_stmt, "is_owned_by_me")
            // This column name is camel case, unlike the others, and must match the table's
            // spelling exactly.
            val _columnIndexOfMembersCount: Int = getColumnIndexOrThrow(_stmt, "membersCount")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfExtraInfo: Int = getColumnIndexOrThrow(_stmt, "extra_info")
            val _columnIndexOfModTimestamp: Int = getColumnIndexOrThrow(_stmt, "mod_timestamp")
            val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
            val _columnIndexOfCategoryColor: Int = getColumnIndexOrThrow(_stmt, "category_color")
            val _columnIndexOfIconIndex: Int = getColumnIndexOrThrow(_stmt, "icon_index")
            val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
            val _columnIndexOfIsDeletedForCloud: Int = getColumnIndexOrThrow(_stmt, "is_deleted_for_cloud")
            val _columnIndexOfIsCloudSynced: Int = getColumnIndexOrThrow(_stmt, "is_cloud_synced")
            val _columnIndexOfIsDirtyForCloud: Int = getColumnIndexOrThrow(_stmt, "is_dirty_for_cloud")
            // Only one step is taken, so when several rows share a space_id, the first row SQLite
            // returns is used and the rest are ignored. Without ORDER BY, the SQL does not fix
            // which row that is.
            val _result: SpaceCategory?
            if (_stmt.step()) {
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                // Text columns are checked with isNull first, so a NULL becomes a Kotlin null
                // instead of text.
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
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits; a stored 4294967297 becomes 1.
                val _tmpType: Int
                _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                val _tmpVisible: Int
                _tmpVisible = _stmt.getLong(_columnIndexOfVisible).toInt()
                // contents_update_time, mod_timestamp and order_index stay as Long and are not
                // narrowed.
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
                // pin maps any nonzero integer to true, and only 0 to false.
                _tmpPin = _stmt.getLong(_columnIndexOfPin).toInt() != 0
                // The cloud flags are kept as raw Int values rather than Booleans.
                val _tmpIsDeletedForCloud: Int
                _tmpIsDeletedForCloud = _stmt.getLong(_columnIndexOfIsDeletedForCloud).toInt()
                val _tmpIsCloudSynced: Int
                _tmpIsCloudSynced = _stmt.getLong(_columnIndexOfIsCloudSynced).toInt()
                val _tmpIsDirtyForCloud: Int
                _tmpIsDirtyForCloud = _stmt.getLong(_columnIndexOfIsDirtyForCloud).toInt()
                // Arguments follow the column lookup order, so adding a column means updating both
                // the lookups and this constructor call together.
                _result = SpaceCategory(_tmpId, _tmpSpaceId, _tmpGroupId, _tmpType, _tmpName, _tmpColor, _tmpVisible, _tmpContentsUpdateTime, _tmpIsOwnedByMe, _tmpMembersCount, _tmpStatus, _tmpExtraInfo, _tmpModTimestamp, _tmpOrderIndex, _tmpCategoryColor, _tmpIconIndex, _tmpPin, _tmpIsDeletedForCloud, _tmpIsCloudSynced, _tmpIsDirtyForCloud)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
