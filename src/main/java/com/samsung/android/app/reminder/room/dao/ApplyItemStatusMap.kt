/*
 * Applies a status map by running UpdateAlarmNotifyTypeQuery once per entry, each in its own write
 * transaction on __db's database. The invoke argument is not read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

class ApplyItemStatusMap(
    private val __db: SpaceCategoryStore,
    private val _statusMap: HashMap<String, Number>,
) : (Any) -> Unit {
    override fun invoke(connection: Any) {
        _statusMap.forEach { (statusMapKey, statusMapValue) ->
            val newStatus = statusMapValue.toInt()
            performBlocking(
                __db.database,
                false,
                true,
                UpdateAlarmNotifyTypeQuery(newStatus, statusMapKey)
            )
        }
    }
}
