/*
 * Loads Contents rows for a caller-built SQL statement. It binds each string argument in order,
 * finds the needed columns by name, then turns every result row into a Contents object. The
 * statement is closed in finally, so it is released even when binding, a column lookup or a row
 * conversion throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Contents

class ContentsQuery(
    private val sql: String,
    private val args: List<String>,
) : (Any) -> List<Contents> {
    override fun invoke(connection: Any): List<Contents> {
        val _stmt = (connection as SQLiteConnection).prepare(sql)
        try {
            // Bind indexes start at 1, so the first arg fills ?1. args must match the placeholders
            // in sql one to one.
            var _argIndex = 1
            args.forEach { _item ->
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // Columns are resolved once before the loop. If any of the eleven names is missing,
            // getColumnIndexOrThrow throws before any row is read.
            val _columnIndexOfContentsType = getColumnIndexOrThrow(_stmt, "contentsType")
            val _columnIndexOfContentsTypeV2 = getColumnIndexOrThrow(_stmt, "contentsTypeV2")
            val _columnIndexOfText = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfIsChecked = getColumnIndexOrThrow(_stmt, "isChecked")
            val _columnIndexOfGraphUuid = getColumnIndexOrThrow(_stmt, "graph_uuid")
            val _columnIndexOfIsDeletedForGraph = getColumnIndexOrThrow(_stmt, "is_deleted_for_graph")
            val _columnIndexOfIsGraphSynced = getColumnIndexOrThrow(_stmt, "is_graph_synced")
            val _columnIndexOfIsDirtyForGraph = getColumnIndexOrThrow(_stmt, "is_dirty_for_graph")
            val _columnIndexOfExtraInfo = getColumnIndexOrThrow(_stmt, "extra_info")
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid = getColumnIndexOrThrow(_stmt, "reminder_uuid")
            val _result = mutableListOf<Contents>()
            while (_stmt.step()) {
                val _item_1: Contents
                val _tmpContentsType: Int
                // Integer columns are read as Long and narrowed with toInt; values beyond the Int
                // range would wrap.
                _tmpContentsType = _stmt.getLong(_columnIndexOfContentsType).toInt()
                val _tmpContentsTypeV2: Int
                _tmpContentsTypeV2 = _stmt.getLong(_columnIndexOfContentsTypeV2).toInt()
                // text, graph_uuid and extra_info are the only columns checked with isNull, so
                // only they can come out null.
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpIsChecked: Boolean
                // Any nonzero stored value means checked: 1 or 2 give true, and 0 gives false.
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
                // _id and reminder_uuid are read inline with no null check. The arguments follow
                // the Contents constructor order, not the column lookups above.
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
