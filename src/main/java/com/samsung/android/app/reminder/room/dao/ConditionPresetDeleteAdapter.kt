/*
 * Room prepares the DELETE text once and binds each entity's id as the only parameter. An id with
 * no matching row deletes nothing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.ConditionPreset
import androidx.room.EntityDeleteOrUpdateAdapter

// Deletes a condition_preset row by its id.
class ConditionPresetDeleteAdapter : EntityDeleteOrUpdateAdapter<ConditionPreset>() {
    override fun createQuery(): String {
        return "DELETE FROM `condition_preset` WHERE `_id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: ConditionPreset) {
        statement.bindLong(1, entity.id)
    }
}
