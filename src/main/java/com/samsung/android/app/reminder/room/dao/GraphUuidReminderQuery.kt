/*
 * Loads every reminder whose graph_uuid is in the given list, then hands each one to
 * ReminderUpdateConsumer along with the notify flag. The query runs through performBlocking as
 * read-only work outside a transaction. The loaded list is returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.Reminder

class GraphUuidReminderQuery(
    @JvmField val repository: SpaceCategoryStore,
    @JvmField val graphUuids: List<String>?,
    @JvmField val notify: Boolean
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        connection as SQLiteConnection
        val builder = StringBuilder().append("SELECT * FROM reminder WHERE graph_uuid IN (")
        val list = graphUuids
        // A null list still yields "IN (?)". Two uuids yield "IN (?,?)".
        val sql = builder.also { appendPlaceholders(it, if (list == null) 1 else list.size) }.append(")").toString()
        @Suppress("UNCHECKED_CAST")
        val reminders = performBlocking(repository.database, true, false, QueryRemindersByIds(sql, list)) as List<Reminder>
        // The consumer runs only after the query has finished, once for each reminder, in the
        // order the rows came back.
        reminders.forEach(ReminderUpdateConsumer(repository, notify))
        return reminders
    }
}
