package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.collection.ArrayMap
import com.samsung.android.app.reminder.model.type.AlarmTime

/**
 * Fills the given map through the DAO, using the captured connection.
 */
class RelationLoader(
    val database: ReminderDaoImpl,
    val connection: SQLiteConnection
) : (Any?) -> Any? {
    override fun invoke(conn: Any?): Any? {
        // The argument is the map to fill, not a connection; the loader uses the captured
        // connection.
        val tmpMap = conn as ArrayMap<String, ArrayList<com.samsung.android.app.reminder.model.type.Dates>>
        database.loadDates(connection, tmpMap)
        return Unit
    }
}
