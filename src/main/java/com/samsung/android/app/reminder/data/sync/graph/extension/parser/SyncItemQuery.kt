/*
 * Serves two jobs chosen by kind. Kind 0 passes the held StringBuilder, CardData and input array
 * to AppCardParser.appendFields. Any other kind runs the held SQL on an open SQLite connection,
 * binds the held argument list, and maps each row by column position into a ReminderSyncItem.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.ReminderSyncItem
/**
 * sql and args change type with kind: a StringBuilder and a CardData for kind 0, otherwise a
 * String and a nullable list of nullable strings.
 */
class SyncItemQuery(@JvmField val sql: Any?, @JvmField val args: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    // kind 0 appends app card fields, any other kind runs the sync item query with the given arguments
    public override fun invoke(input: Any?): Any? = when (this.kind) {
        0 -> AppCardParser.appendFields(sql as StringBuilder, args as CardData, input as Array<String>)
        else -> `SyncItemQuery`(
            sql as String, args as List<String?>?, input as
                    SQLiteConnection,
        )
    }

    private fun `SyncItemQuery`(sql: String, argsList: List<String?>?, conn: SQLiteConnection): List<ReminderSyncItem> {
        val stmt = conn.prepare(sql)
        val result: MutableList<ReminderSyncItem> = mutableListOf<ReminderSyncItem>()
        try {
            // A null list still binds NULL to the first parameter.
            if (argsList == null) {
                stmt.bindNull(1)
            } else {
                // Parameters are 1-based, so the arguments ["a", null, "b"] bind ?1 to a, ?2 to
                // NULL and ?3 to b.
                var i = 1
                val iterator = argsList.iterator()
                while (iterator.hasNext()) {
                    val argv = iterator.next()
                    if (argv == null) {
                        stmt.bindNull(i)
                    } else {
                        stmt.bindText(i, argv)
                    }
                    ++i
                }
            }

            // Columns are read by position, so the SQL must select at least 16 columns in the
            // expected order; column 15 is passed ahead of columns 13 and 14.
            while (stmt.step()) {
                result.add(
                    ReminderSyncItem(
                        stmt.getText(0),
                        if (stmt.isNull(1)) null else stmt.getText(1),
                        if (stmt.isNull(2)) null else stmt.getText(2),
                        stmt.getLong(3),
                        stmt.getLong(4).toInt(),
                        stmt.getLong(5).toInt(),
                        stmt.getLong(6).toInt(),
                        stmt.getLong(7).toInt(),
                        stmt.getLong(8).toInt(),
                        stmt.getLong(9).toInt(),
                        stmt.getLong(10).toInt(),
                        stmt.getLong(11).toInt(),
                        stmt.getLong(12).toInt(),
                        stmt.getLong(15).toInt(),
                        if (stmt.isNull(13)) null else stmt.getText(13),
                        stmt.getLong(14).toInt()
                    )
                )
            }
        } finally {
            // Closed in finally; the connection stays with the caller.
            stmt.close()
        }
        return result
    }
}
