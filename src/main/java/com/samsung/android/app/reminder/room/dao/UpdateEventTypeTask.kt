/*
 * Prepares a fixed UPDATE, binds the event type and then the uuid, and closes the statement on
 * every path: the catch covers a failing first bind, the finally covers the rest.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

/**
 * Sets the event type of the reminder with the given uuid.
 */
class UpdateEventTypeTask(
    val eventType: Int,
    val uuid: String?
) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        val stmt = (conn as SQLiteConnection).prepare("UPDATE reminder SET event_type = ? WHERE uuid IN (?)")
        try {
            stmt.bindLong(1, eventType.toLong())
        } catch (e: Throwable) {
            stmt.close()
            throw e
        }
        try {
            if (uuid == null) {
                // NULL never matches IN, so a null uuid changes no row.
                stmt.bindNull(2)
            } else {
                stmt.bindText(2, uuid)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
