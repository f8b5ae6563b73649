package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.ConditionPreset

/**
 * Inserts all items at once using the dao's insert helper.
 */
class InsertAllCommand(
    val insertHelper: ConditionPresetDao,
    val items: List<ConditionPreset>,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val list = this.items
        // Passes the whole list to one insert call on the given connection.
        insertHelper._insertAdapter.insert(
p1 as SQLiteConnection, list)
        return Unit
    }
}
