/*
 * Ignores the connection and sums the int that IntMappingFunction around RecordCountQuery yields
 * for each reminder. An empty list sums to 0, and int overflow wraps.
 */
package com.samsung.android.app.reminder.room.dao

import java.util.ArrayList

class SumReminderCountsQuery(
    private val mapper: SpaceCategoryStore,
    private val reminders: ArrayList<Any>
) : (Any) -> Any {

    override fun invoke(connection: Any): Any {
        val recordCountQuery = RecordCountQuery(mapper)
        val mappingFunction = IntMappingFunction(recordCountQuery)

        return reminders.stream()
            .mapToInt(mappingFunction)
            .sum()
    }
}
