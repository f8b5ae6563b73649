/*
 * Runs caller-supplied SQL on an androidx.sqlite connection and maps every result row into a
 * ReminderSyncItem. It returns an empty list when nothing matches. Columns are read by position 0
 * to 15, not by name, so the SQL must select exactly those sixteen columns in the order the reads
 * expect. The statement is closed in finally whether the read succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.ReminderSyncItem

/**
 * args are bound as text in list order, starting at parameter 1, and a null entry binds SQL NULL
 * in its place.
 */
class ReminderSyncItemQuery(
    val sql: String,
    val args: List<String?>?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _conn = p1 as SQLiteConnection
        val _stmt: SQLiteStatement = _conn.prepare(sql)
        try {
            var _argIndex: Int = 1
            // A null list binds NULL to parameter 1 instead of binding nothing, so the SQL must
            // contain at least one placeholder.
            if (args == null) {
                _stmt.bindNull(_argIndex)
            } else {
                for (item in args) {
                    if (item == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindText(_argIndex, item)
                    }
                    _argIndex++
                }
            }
            val _result: ArrayList<ReminderSyncItem> = ArrayList<ReminderSyncItem>()
            while (_stmt.step()) {
                val _item: ReminderSyncItem
                val _tmpReminderUuid: String
                // Column 0 is the reminder uuid and is read without a null check.
                _tmpReminderUuid = _stmt.getText(0)
                val _tmpCloudUuid: String?
                if (_stmt.isNull(1)) {
                    _tmpCloudUuid = null
                } else {
                    _tmpCloudUuid = _stmt.getText(1)
                }
                val _tmpGraphUuid: String?
                if (_stmt.isNull(2)) {
                    _tmpGraphUuid = null
                } else {
                    _tmpGraphUuid = _stmt.getText(2)
                }
                val _tmpLastModifiedTime: Long
                // Column 3 stays a 64-bit Long, while the flag and status columns after it are
                // narrowed to Int.
                _tmpLastModifiedTime = _stmt.getLong(3)
                val _tmpItemStatus: Int
                _tmpItemStatus = _stmt.getLong(4).toInt()
                val _tmpForGraph: Int
                _tmpForGraph = _stmt.getLong(5).toInt()
                val _tmpForCloud: Int
                _tmpForCloud = _stmt.getLong(6).toInt()
                val _tmpForGroupShare: Int
                _tmpForGroupShare = _stmt.getLong(7).toInt()
                val _tmpDeleteForGraph: Int
                _tmpDeleteForGraph = _stmt.getLong(8).toInt()
                val _tmpDeleteForCloud: Int
                _tmpDeleteForCloud = _stmt.getLong(9).toInt()
                val _tmpDeleteForGroupShare: Int
                _tmpDeleteForGroupShare = _stmt.getLong(10).toInt()
                val _tmpDeletedForGear: Int
                _tmpDeletedForGear = _stmt.getLong(11).toInt()
                val _tmpGearSynced: Int
                _tmpGearSynced = _stmt.getLong(12).toInt()
                val _tmpGroupId: String?
                if (_stmt.isNull(13)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = _stmt.getText(13)
                }
                val _tmpGroupType: Int
                _tmpGroupType = _stmt.getLong(14).toInt()
                val _tmpDirtyForGear: Int
                _tmpDirtyForGear = _stmt.getLong(15).toInt()
                // The constructor takes dirty-for-gear (column 15) before group id and group type
                // (columns 13 and 14), so argument order is not column order. Keep this mapping in
                // step if either side changes.
                _item = ReminderSyncItem(_tmpReminderUuid,_tmpCloudUuid,_tmpGraphUuid,_tmpLastModifiedTime,
                    _tmpItemStatus,_tmpForGraph,_tmpForCloud,_tmpForGroupShare,_tmpDeleteForGraph,
                    _tmpDeleteForCloud,_tmpDeleteForGroupShare,_tmpDeletedForGear,_tmpGearSynced,
                    _tmpDirtyForGear,_tmpGroupId,_tmpGroupType)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
