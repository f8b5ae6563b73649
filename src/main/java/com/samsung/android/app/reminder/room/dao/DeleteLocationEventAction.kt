/*
 * Performs one of two jobs chosen by mode. Mode 0 deletes the location_event rows of the reminder
 * whose uuid is target, using input as the connection. Any other mode renders the entry input as
 * text against the map target.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection

class DeleteLocationEventAction(val target: Any?, val mode: Int) :
    (Any) -> Any {
    override fun invoke(input: Any): Any {
        // target and input are cast separately in each branch, so a value of the wrong type throws
        // ClassCastException.
        when (mode) {
            0 -> {
                val reminderUuid = target as String
                val _stmt: SQLiteStatement =
                    (input as SQLiteConnection).prepare("DELETE FROM location_event WHERE reminder_uuid = ?")
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, reminderUuid)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            else -> {
                // Renders a map entry as key=value, showing the owning map itself as "(this Map)"
                val map = target as kotlin.collections.AbstractMap<*, *>
                val entry = input as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Identity (===), not equality, decides the placeholder; a null key prints as
                // null, so entry (null, 5) gives null=5.
                builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}
