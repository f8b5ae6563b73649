package com.samsung.android.app.reminder.room.dao

import androidx.collection.g_2
import com.samsung.android.app.reminder.model.type.AlarmTime
import db.SqlConnection
import re.ConnectionFunction

/**
 * Fills the given map through the DAO, using the captured connection.
 */
class RelationLoader(
    val database: ReminderDaoImpl,
    val connection: SqlConnection
) : ConnectionFunction {
    override fun invoke(conn: Any?): Any? {
        // The argument is the map to fill, not a connection; the loader uses the captured
        // connection.
        val tmpMap = conn as g_2<String?, MutableList<AlarmTime?>?>
        database.loadDates(connection, tmpMap)
        return Unit
    }
}
