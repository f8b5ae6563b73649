package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * The occasion_event counterpart of LocationEventCountQuery2: counts occasion events that are
 * still active (event_status 1). RoomTaskCallable only builds it with kind 0.
 */
class OccasionEventCounter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val statement = (connection as SQLiteConnection).prepare("SELECT count(*) FROM occasion_event WHERE event_status = 1")
        try {
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
