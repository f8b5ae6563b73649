/*
 * Runs one of two unrelated checks picked by queryType, and the single argument it is invoked with
 * must match that choice: a SQLiteConnection for type 0 and a Bundle for any other type, or the
 * cast fails.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import android.os.Bundle
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import app.repeat.IndexMatcher
import java.io.Serializable
import java.util.stream.IntStream

/**
 * Query type 0 runs the given SQL with the uuids bound as text and collects the first column.
 * Any other type checks whether some index matches the bundle's "key_type" value.
 */
class ReminderQueryTask(
    val queryType: Int,
    val arg1: Serializable,
    val arg2: Any?
) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        when (queryType) {
            0 -> {
                val query = arg1 as String
                // Placeholders are filled from index 1 in list order, so the SQL needs one
                // placeholder per uuid.
                val uuids = arg2 as List<String>
                val stmt = (conn as SQLiteConnection).prepare(query)
                try {
                    var i = 1
                    for (uuid in uuids) {
                        stmt.bindText(i, uuid)
                        i++
                    }
                    val result = ArrayList<String?>()
                    while (stmt.step()) {
                        result.add(stmt.getText(0))
                    }
                    return result
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val states = arg1 as IntArray
                val flags = arg2 as IntArray
                val def = conn as Bundle
                val retVal = RepeatActivity.DEFAULT_FLAG
                val nonDeletedFlag = def.getInt("key_type")
                // True when any index from 0 to states.size - 1 passes the matcher; an empty
                // states array gives false.
                return IntStream.range(0, states.size)
                    .filter(IndexMatcher(nonDeletedFlag, states, flags)).findAny().isPresent()
            }
        }
    }
}
