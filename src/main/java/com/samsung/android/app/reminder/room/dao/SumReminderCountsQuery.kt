package com.samsung.android.app.reminder.room.dao

import function.ConnectionFunction
import java.util.ArrayList

/**
 * Sums the per-item counts that RecordCountQuery returns for each reminder.
 */
class SumReminderCountsQuery(
    private val mapper: SpaceCategoryStore,
    private val reminders: ArrayList<Any>
) : ConnectionFunction {

    override fun invoke(connection: Any): Any {
        val recordCountQuery = RecordCountQuery(mapper)
        val mappingFunction = IntMappingFunction(recordCountQuery)

        // An empty list sums to 0.
        return reminders.stream()
            .mapToInt(mappingFunction)
            .sum()
    }
}
