package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getTotalChangedRows
import android.view.View
import com.samsung.android.app.calendar.commonlocationpicker.TaskRunner
import androidx.appcompat.app.AlertDialog

// Mode 0 binds the string list to the SQL and returns the changed row count;
// any other mode installs a click listener on the given view.
class UpdateCountOrClickListener(
    val first: Any?,
    val second: Any?,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (mode) {
        0 -> {
            val sql = first as String
            val values = second as ArrayList<*>
            val conn = arg as SQLiteConnection
            val stmt = conn.prepare(sql)
            try {
                values.forEachIndexed { it, value ->
                    stmt.bindText(it + 1, value as String)
                }
                // A single step runs the statement; the change count read next reflects this
                // statement only if nothing else runs on the connection in between.
                stmt.step()
                getTotalChangedRows(conn)
            } finally {
                // Closing in finally releases the prepared statement even when a bind or the step
                // throws.
                stmt.close()
            }
        }

        else -> {
            val dialog = first as AlertDialog
            val picker = second as TaskRunner
            (arg as View).setOnClickListener(
                View.OnClickListener { dialog.dismiss(); picker.run() })
            // The listener branch has no result, so Unit is returned to satisfy the function type.
            Unit
        }
    }
}
