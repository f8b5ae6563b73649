/*
 * Function value that takes a map of key to Alarm list as its argument and passes it to
 * dao.loadOccasionEvents on the connection captured at construction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class RelatedMapLoader(
    val dao: ReminderDaoImpl,
    val connection: SQLiteConnection,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        val tmpMap = p0 as androidx.collection.ArrayMap<String, ArrayList<com.samsung.android.app.reminder.model.type.Alarm>>
        dao.loadOccasionEvents(connection, tmpMap)
        return Unit
    }
}
