/*
 * Both jobs ignore the input argument, and the types of first and second depend on variant, so a
 * caller must pair each variant with matching values.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class OccasionQuery(
    private val first: Any?,
    private val second: Any?,
    private val variant: Int,
) : (Any?) -> Any? {

    // Variant 0 loads active occasions of the given reminders; any other variant cancels a posted runnable.
    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                val repo = first as AlarmDao
                val uuids = second as List<String>
                // Appends one placeholder per uuid, so two uuids give reminder_uuid IN (?,?).
                val whereClause = SqlInClauseBuilder.buildInClause(
                    uuids,
                    StringBuilder().append("SELECT * FROM occasion_event WHERE event_status = 1 AND reminder_uuid IN ("),
                    ")",
                    "toString(...)",
                )
                // Runs read-only and outside a transaction; AlarmOccasionQuery receives the SQL
                // and the same uuid list.
                val raw = performBlocking(
                    repo.database,
                    true,
                    false,
                    AlarmOccasionQuery(whereClause, uuids),
                ) as List<AlarmOccasion>
                // Each loaded row is replaced by its concreteAlarmOccasion, so the result has one
                // element per row.
                raw.map { el -> el.concreteAlarmOccasion }
            }
            else -> {
                val handler = first as android.os.Handler
                val runnable = second as Runnable
                handler.removeCallbacks(runnable)

                // Returns Unit so that both branches fit the Any? result.
                Unit
            }
        }
    }
}
