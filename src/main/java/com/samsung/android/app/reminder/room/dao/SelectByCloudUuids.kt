/*
 * Loads reminders whose cloud_uuid is in the given list through a blocking read-only query, passes
 * each one to a flag-update consumer built with markDeletedDirty, then returns the loaded list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class SelectByCloudUuids(
    val query: SpaceCategoryStore,
    val uuids: List<String>?,
    val markDeletedDirty: Boolean,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val builder = StringBuilder().append("SELECT * FROM reminder WHERE cloud_uuid IN (")
        // A null list still gets one placeholder, so the IN clause stays well formed.
        val sql = builder.also { appendPlaceholders(it, uuids?.size ?: 1) }.append(")").toString()
        val reminders = performBlocking(query.database, true, false, ReminderQuery(sql, uuids)) as List<*>
        reminders.forEach(ReminderFlagUpdateConsumer(query, markDeletedDirty)::accept
)
        return reminders
    }
}
