package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.compose.foundation.text.modifiers.p_2

class SelectByCloudUuids(
    val query: SpaceCategoryStore,
    val uuids: List<String>?,
    val markDeletedDirty: Boolean,
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val builder = StringBuilder().append("SELECT * FROM reminder WHERE cloud_uuid IN (")
        // A null list still yields one placeholder, keeping the IN clause valid SQL.
        val sql = p_2.b(builder, uuids?.size ?: 1, ")", "toString(...)")
        val reminders = performBlocking(query.database, true, false, SelectRemindersByIds(sql, uuids)) as List<*>
        // Each fetched reminder is passed to the dirty-flag updater before the list is returned.
        reminders.forEach(ReminderDirtyFlagUpdater(query, markDeletedDirty))
        return reminders
    }
}
