package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.AlarmPreNotify

class InsertItemsAction(
    val database: AlarmPreNotifyDao,
    val items: List<AlarmPreNotify>,
) : re.l_2 {

    override operator fun invoke(connection: F1.b_2) {
        // All items are inserted on the given connection through the dao's insert adapter.
        database.insertAdapter.insert(connection, items)
    }
}
