/*
 * Builds a SELECT on reminder with one placeholder per uuid and runs it through ReminderQuery on
 * the store's database. Each returned item is then passed to ReminderFlagAltConsumer with the
 * notifyChanges flag, and the same list is returned.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class ReminderByUuidListQuery(
    val database: SpaceCategoryStore,
    val uuids: List<String>?,
    val notifyChanges: Boolean
) : (Any?) -> List<*> {
    override fun invoke(db: Any?): List<*> {
        val db = db as SQLiteConnection
        // A null list still gets one placeholder, giving "uuid IN (?)".
        val placeholders = uuids?.size ?: 1

        val builder = StringBuilder().append("SELECT * FROM reminder WHERE uuid IN (")
        appendPlaceholders(builder, placeholders)
        val sql = builder.append(")").toString()

        val list = performBlocking(database.database, true, false, ReminderQuery(sql, uuids)) as List<*>
        list.forEach(ReminderFlagAltConsumer(database, notifyChanges))
        return list
    }
}
