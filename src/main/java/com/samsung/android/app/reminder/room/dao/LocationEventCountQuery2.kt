/*
 * Counts location_event rows whose event_status is 1.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class LocationEventCountQuery2 : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("SELECT count(*) FROM location_event WHERE event_status = 1")
        try {
            // count(*) gives one row, and the 0 is only a fallback for when no row comes back. The
            // long result is narrowed to Int.
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
