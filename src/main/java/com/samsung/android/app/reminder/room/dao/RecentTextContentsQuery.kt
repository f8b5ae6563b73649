/*
 * Fetches up to three contents rows whose contentsType column equals 3 and whose text is not NULL,
 * newest first by _id, and maps each one to a Contents. Column positions are looked up by name
 * once, before stepping, so a missing column throws before any row is read. The statement is
 * closed in the finally block.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Contents

class RecentTextContentsQuery(): (Any?) -> List<Contents?> {
    override fun invoke(p0: Any?): List<Contents?> {
        val p0 = p0 as SQLiteConnection
        // Because of LIMIT 3 the list holds zero to three items, and with no match the result is
        // an empty list, not null.
        val _sql = "SELECT * FROM contents WHERE contentsType = 3 AND text IS NOT NULL ORDER BY _id DESC LIMIT 3"
        val _stmt = p0.prepare(_sql)
        try {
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
                val _item: Contents
                val _tmpContentsType: Int
                // Integer columns are read as Long and narrowed with toInt, which keeps the low 32
                // bits, so 4294967297 would become 1.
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
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsChecked).toInt()
                // Any nonzero stored value counts as checked, so 1 and 2 both give true and only 0
                // gives false.
                _tmpIsChecked = _tmp != 0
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
                val _tmpId: Int
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpReminderUuid: String
                // reminder_uuid is read without an isNull check, so the mapping relies on that
                // column holding text.
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                // The constructor takes id and reminder uuid first, then the two type fields,
                // text, the checked flag and extra info, and only then the graph uuid and graph
                // flags. This differs from the read order above, so keep the arguments aligned
                // when changing either.
                _item = Contents(_tmpId, _tmpReminderUuid, _tmpContentsType, _tmpContentsTypeV2, _tmpText, _tmpIsChecked, _tmpExtraInfo, _tmpGraphUuid, _tmpIsDeletedForGraph, _tmpIsGraphSynced, _tmpIsDirtyForGraph)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
