/*
 * Loads one card_data row for a reminder uuid, but only a row with app card type 7 that is not
 * marked deleted, and maps it into a CardData. It returns null when no row matches. It runs as a
 * function on the androidx.sqlite connection passed as its argument. It prepares the statement,
 * binds the uuid, steps at most once and closes the statement in finally, so the statement is
 * released even when a column lookup or read throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.CardData

class CardDataByReminderQuery(
    val reminderUuid: String,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _conn = p1 as SQLiteConnection
        // The card type and the deleted flag are fixed in the SQL, and only the uuid is bound, so
        // a caller cannot change the other filters per call.
        val _stmt: SQLiteStatement = _conn.prepare("SELECT * FROM card_data WHERE reminder_uuid = ? AND app_card_type = 7 AND is_deleted = 0")
        var _result: CardData?
        try {
            // SQLite parameters are numbered from 1, so the single placeholder is index 1.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, reminderUuid)
            // Columns are found by name because the query uses SELECT *. getColumnIndexOrThrow
            // fails on the first missing column, before any row is read.
            val _columnIndexOfAppCardType: Int = getColumnIndexOrThrow(_stmt, "app_card_type")
            val _columnIndexOfData1: Int = getColumnIndexOrThrow(_stmt, "data1")
            val _columnIndexOfData2: Int = getColumnIndexOrThrow(_stmt, "data2")
            val _columnIndexOfData3: Int = getColumnIndexOrThrow(_stmt, "data3")
            val _columnIndexOfData4: Int = getColumnIndexOrThrow(_stmt, "data4")
            val _columnIndexOfData5: Int = getColumnIndexOrThrow(_stmt, "data5")
            val _columnIndexOfGraphExternalId: Int = getColumnIndexOrThrow(_stmt, "graph_external_id")
            val _columnIndexOfGraphLinkedResourceId: Int = getColumnIndexOrThrow(_stmt, "graph_linked_resource_id")
            val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
            val _columnIndexOfIndex: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfReminderUuid: Int = getColumnIndexOrThrow(_stmt, "reminder_uuid")
            // Only the first row is read. The query has no ORDER BY, so when several rows match,
            // which one is returned is not fixed.
            if (_stmt.step()) {
                val _tmpAppCardType: Int
                _tmpAppCardType = _stmt.getLong(_columnIndexOfAppCardType).toInt()
                // Nullable text columns are checked with isNull first, so SQL NULL becomes Kotlin
                // null instead of being read as text.
                val _tmpData1: String?
                if (_stmt.isNull(_columnIndexOfData1)) {
                    _tmpData1 = null
                } else {
                    _tmpData1 = _stmt.getText(_columnIndexOfData1)
                }
                val _tmpData2: String?
                if (_stmt.isNull(_columnIndexOfData2)) {
                    _tmpData2 = null
                } else {
                    _tmpData2 = _stmt.getText(_columnIndexOfData2)
                }
                val _tmpData3: String?
                if (_stmt.isNull(_columnIndexOfData3)) {
                    _tmpData3 = null
                } else {
                    _tmpData3 = _stmt.getText(_columnIndexOfData3)
                }
                val _tmpData4: String?
                if (_stmt.isNull(_columnIndexOfData4)) {
                    _tmpData4 = null
                } else {
                    _tmpData4 = _stmt.getText(_columnIndexOfData4)
                }
                val _tmpData5: String?
                if (_stmt.isNull(_columnIndexOfData5)) {
                    _tmpData5 = null
                } else {
                    _tmpData5 = _stmt.getText(_columnIndexOfData5)
                }
                val _tmpGraphExternalId: String?
                if (_stmt.isNull(_columnIndexOfGraphExternalId)) {
                    _tmpGraphExternalId = null
                } else {
                    _tmpGraphExternalId = _stmt.getText(_columnIndexOfGraphExternalId)
                }
                val _tmpGraphLinkedResourceId: String?
                if (_stmt.isNull(_columnIndexOfGraphLinkedResourceId)) {
                    _tmpGraphLinkedResourceId = null
                } else {
                    _tmpGraphLinkedResourceId = _stmt.getText(_columnIndexOfGraphLinkedResourceId)
                }
                val _tmpIsDeleted: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                // Any non-zero value counts as deleted. Because of the is_deleted = 0 filter,
                // every returned card has this set to false.
                _tmpIsDeleted = _tmp != 0
                val _tmpIndex: Int
                // The row id is read as a 64-bit value and narrowed to Int.
                _tmpIndex = _stmt.getLong(_columnIndexOfIndex).toInt()
                val _tmpReminderUuid: String
                // reminder_uuid is read without a null check. It always equals the bound uuid
                // because of the WHERE clause.
                _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                _result = CardData(_tmpIndex,_tmpReminderUuid,_tmpAppCardType,_tmpData1,_tmpData2,
                    _tmpData3,_tmpData4,_tmpData5,_tmpGraphExternalId,_tmpGraphLinkedResourceId,
                    _tmpIsDeleted)
            } else {
                // A missing row is not an error; the caller simply gets null.
                _result = null
            }
        } finally {
            _stmt.close()
        }
        return _result
    }
}
