package com.samsung.android.app.reminder.room.dao

import androidx.room.util.b_2
import function.ConnectionFunction

/**
 * Runs one update per map entry, keyed by uuid string, each as its own write call rather than one
 * shared statement.
 */
class ApplyItemStatusMap(
    private val __db: SpaceCategoryStore,
    private val _statusMap: HashMap<String, Number>,
) : ConnectionFunction {
    override fun invoke(connection: Any) {
        _statusMap.forEach { (statusMapKey, statusMapValue) ->
            val newStatus = statusMapValue.toInt()
            b_2.c(
                __db.database,
                false,
                true,
                UpdateAlarmNotifyTypeQuery(newStatus, statusMapKey)
            )
        }
    }
}
