/*
 * Carries the inputs for creating a calendar event: a title, required start and end DateTime
 * values and an attendee id list, plus optional text and flag fields. equals and hashCode cover
 * all ten of these values and leave namespace and id out.
 */
package com.google.android.appfunctions.schema.common.v1.calendar

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

class CreateEventParams internal constructor(
    val namespace: String,
    val id: String,
    val title: String,
    val description: String?,
    val startDate: DateTime,
    val endDate: DateTime,
    val attendeeIds: List<String>,
    val allDay: Boolean?,
    val timeZone: String?,
    val location: String?,
    val notes: String?,
    val meetingUrl: String?,
) {

    /**
     * This field set matches the one that equals compares, so equal params give equal hashes;
     * inside Objects.hash a null field adds 0.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            title,
            description,
            startDate,
            endDate,
            attendeeIds,
            allDay,
            timeZone,
            location,
            notes,
            meetingUrl,
        )
    }

    /**
     * attendeeIds uses List equality, so the same ids in another order, or with one repeated, make
     * two params unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is CreateEventParams
        && this.title == other.title
        && this.description == other.description
        && this.startDate == other.startDate
        && this.endDate == other.endDate
        && this.attendeeIds == other.attendeeIds
        && this.allDay == other.allDay
        && this.timeZone == other.timeZone
        && this.location == other.location
        && this.notes == other.notes
        && this.meetingUrl == other.meetingUrl
    }
}
