package com.samsung.android.app.reminder.room.dao

import db.SqlConnection
import functions.ConnectionFunction

class RelatedMapLoader(
    val dao: ReminderDaoImpl,
    val connection: SqlConnection,
) : ConnectionFunction {
    override fun invoke(p0: Any?): Any? {
        val tmpMap = p0 as MutableMap<String?, Any?>
        // Fills the caller's map in place, using the connection captured at construction rather
        // than p0.
        dao.loadOccasionEvents(connection, tmpMap)
        return Unit
    }
}
