/*
 * Builds one search string per reminder from view_search and returns it with the reminder uuid as
 * a StringPair: first holds the uuid, second the text. The statement is closed in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class SearchTextQuery(
    private val includeDeleted: Boolean,
) : (Any) -> List<StringPair> {
    override fun invoke(connection: Any): List<StringPair> {
        // COALESCE turns missing parts into '', because || with a NULL would make the whole text
        // NULL. Distinct texts are joined with GROUP_CONCAT's default comma, and rows with
        // contentsType 3 are left out.
        val _sql: String = "SELECT uuid AS reminder_uuid, COALESCE(GROUP_CONCAT(DISTINCT(text)), '') || ' ' || COALESCE(data1, '') || ' ' || COALESCE(data2, '') || ' ' || COALESCE(address, '') || ' ' || COALESCE(place_of_interest, '') || ' ' || COALESCE(occasion_name, '') AS text FROM view_search WHERE contentsType IS NOT 3 AND (item_status != 2 OR ? = 1) GROUP BY reminder_uuid"
        val _stmt = (connection as SQLiteConnection).prepare(_sql)
        try {
            var _argIndex = 1
            // When includeDeleted is true, 1 is bound, so ? = 1 holds and item_status 2 rows also
            // pass. When it is false, 0 is bound and only rows with other statuses remain.
            _stmt.bindLong(_argIndex, (if (includeDeleted) 1 else 0).toLong())
            val _result = mutableListOf<StringPair>()
            while (_stmt.step()) {
                val _item = StringPair()
                val _tmpFirst: String?
                if (_stmt.isNull(0)) {
                    _tmpFirst = null
                } else {
                    _tmpFirst = _stmt.getText(0)
                }
                _item.first = _tmpFirst
                val _tmpSecond: String?
                if (_stmt.isNull(1)) {
                    _tmpSecond = null
                } else {
                    _tmpSecond = _stmt.getText(1)
                }
                _item.second = _tmpSecond
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
