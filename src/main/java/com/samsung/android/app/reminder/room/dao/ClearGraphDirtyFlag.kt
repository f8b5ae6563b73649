/*
 * Sets is_dirty_for_graph to 0 on every reminder row whose graph_uuid equals $graphUuid, using one
 * UPDATE on the given connection.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class ClearGraphDirtyFlag(
    val `$graphUuid`: String?,
) : (Any?) -> Unit {
    override fun invoke(_connection: Any?) {
        val connection = _connection as SQLiteConnection
        val _sql: String = "UPDATE reminder SET is_dirty_for_graph = 0 WHERE graph_uuid = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // A null uuid binds SQL NULL, and graph_uuid = NULL is never true in SQL, so that call
            // changes no rows.
            if (`$graphUuid` == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, `$graphUuid`)
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
