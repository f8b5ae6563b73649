package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Contents
import cursor.CursorColumnResolver
import db.SqlConnection
import function.ConnectionFunction

/**
 * Maps each row to Contents; args bind in order to the SQL's placeholders, so their counts must
 * match.
 */
class ContentsQuery(
    private val sql: String,
    private val args: List<String>,
) : ConnectionFunction {
    override fun invoke(connection: Any): List<Contents> {
        val _stmt = (connection as SqlConnection).prepare(sql)
        try {
            var _argIndex = 1
            args.forEach { _item ->
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // Columns are looked up by name once before the loop; a missing column throws here
            // rather than per row.
            val _columnIndexOfContentsType = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "contentsType")
            val _columnIndexOfContentsTypeV2 = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "contentsTypeV2")
            val _columnIndexOfText = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfIsChecked = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "isChecked")
            val _columnIndexOfGraphUuid = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "graph_uuid")
            val _columnIndexOfIsDeletedForGraph = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "is_deleted_for_graph")
            val _columnIndexOfIsGraphSynced = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "is_graph_synced")
            val _columnIndexOfIsDirtyForGraph = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "is_dirty_for_graph")
            val _columnIndexOfExtraInfo = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "extra_info")
            val _columnIndexOfId = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid = CursorColumnResolver.getColumnIndexOrThrow(_stmt, "reminder_uuid")
            val _result = mutableListOf<Contents>()
            while (_stmt.step()) {
                val _item_1: Contents
                val _tmpContentsType: Int
                _tmpContentsType = _stmt.getLong(_columnIndexOfContentsType).toInt()
                val _tmpContentsTypeV2: Int
                _tmpContentsTypeV2 = _stmt.getLong(_columnIndexOfContentsTypeV2).toInt()
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpIsChecked: Boolean
                // Any non-zero stored value reads as checked.
                _tmpIsChecked = _stmt.getLong(_columnIndexOfIsChecked).toInt() != 0
                val _tmpGraphUuid: String?
                if (_stmt.isNull(_columnIndexOfGraphUuid)) {
                    _tmpGraphUuid = null
                } else {
                    _tmpGraphUuid = _stmt.getText(_columnIndexOfGraphUuid)
                }
                val _tmpIsDeletedForGraph: Int
                _tmpIsDeletedForGraph = _stmt.getLong(_columnIndexOfIsDeletedForGraph).toInt()
                val _tmpIsGraphSynced: Int
                _tmpIsGraphSynced = _stmt.getLong(_columnIndexOfIsGraphSynced).toInt()
                val _tmpIsDirtyForGraph: Int
                _tmpIsDirtyForGraph = _stmt.getLong(_columnIndexOfIsDirtyForGraph).toInt()
                val _tmpExtraInfo: String?
                if (_stmt.isNull(_columnIndexOfExtraInfo)) {
                    _tmpExtraInfo = null
                } else {
                    _tmpExtraInfo = _stmt.getText(_columnIndexOfExtraInfo)
                }
                // reminder_uuid is read without a null check, so that column must never be null.
                _item_1 = Contents(
                        _stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfReminderUuid),
                        _tmpContentsType, _tmpContentsTypeV2, _tmpText, _tmpIsChecked,
                        _tmpExtraInfo, _tmpGraphUuid, _tmpIsDeletedForGraph, _tmpIsGraphSynced,
                        _tmpIsDirtyForGraph,)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
