/*
 * Runs one prepared write statement with each id bound as a long, in list order from position 1,
 * and closes the statement afterwards.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class LongIdsUpdate(
    val sql: String,
    val ids: ArrayList<Number>,
) : (Any?) -> Unit {
    override fun invoke(p0: Any?): Unit {
        val p0 = p0 as SQLiteConnection
        val stmt = p0.prepare(sql)
        try {
            ids.forEachIndexed { index, number ->
                stmt.bindLong(index + 1, number.toLong())
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
