package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.collection.ArrayMap
import com.samsung.android.app.reminder.model.type.Alarm

/**
 * Adapts loadLocationAlarms to (Any?) -> Any?. It works on the connection given to the
 * constructor, not on the argument.
 */
class ReminderRelationLoader(val dao: ReminderDaoImpl, val connection: SQLiteConnection) :
    (Any?) -> Any? {
    /**
     * p1 must be the uuid-keyed map of location-alarm lists. The cast is unchecked, so a map of
     * the wrong type only fails later, inside the loader.
     */
    override fun invoke(p1: Any?): Any? {
        dao.loadLocationAlarms(connection, p1 as ArrayMap<String, ArrayList<Alarm>>)
        return Unit
    }
}
