/*
 * Stores a graph_uuid on one contents row, matched by both its _id and its reminder_uuid. The same
 * statement sets is_graph_synced to 1 on that row.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

    class ContentsGarroVoUpdate(val graphUuid: String?, val contentId: Int, val reminderUuid: String) : (SQLiteConnection) -> Any {
        override fun invoke(__connection: SQLiteConnection): Any {
            val _sql: String = "UPDATE contents SET graph_uuid = ?, is_graph_synced = 1  WHERE _id = ? AND reminder_uuid = ?"
            val _stmt: SQLiteStatement = __connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // A null graphUuid writes NULL into graph_uuid while still flagging the row as
                // synced.
                if (graphUuid == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, graphUuid)
                }
                _argIndex = 2
                // contentId is widened to Long for bindLong. The row must match both this id and
                // reminderUuid to change.
                _stmt.bindLong(_argIndex, contentId.toLong())
                _argIndex = 3
                _stmt.bindText(_argIndex, reminderUuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            return Unit
        }
    }
