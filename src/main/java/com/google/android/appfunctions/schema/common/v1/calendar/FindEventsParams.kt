/*
 * Carries event search inputs: optional date bounds, an optional query, an attendee id list, a
 * limit and an optional calendarId. equals and hashCode use these six values, so namespace and id
 * do not affect equality.
 */
package com.google.android.appfunctions.schema.common.v1.calendar

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

class FindEventsParams internal constructor(
    val namespace: String,
    val id: String,
    val startDate: DateTime?,
    val endDate: DateTime?,
    val query: String?,
    val attendeeIds: List<String>,
    val limit: Int,
    val calendarId: String?,
) {

    override fun hashCode(): Int {
        return Objects.hash(
            startDate,
            endDate,
            query,
            attendeeIds,
            limit,
            calendarId,
        )
    }

    /**
     * attendeeIds must match in order and length, so [a, b] and [b, a] give unequal params, and an
     * empty list matches only another empty list.
     */
    override fun equals(other: Any?): Boolean {
        return other is FindEventsParams
        && this.startDate == other.startDate
        && this.endDate == other.endDate
        && this.query == other.query
        && this.attendeeIds == other.attendeeIds
        && this.limit == other.limit
        && this.calendarId == other.calendarId
    }
}
