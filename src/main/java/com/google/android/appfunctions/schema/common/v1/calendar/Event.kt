/*
 * Holds one calendar event with its identity, times, attendees and optional details and flags.
 * equals and hashCode both use id and every field after it, so only namespace is ignored, and two
 * events that differ only in namespace count as equal.
 */
package com.google.android.appfunctions.schema.common.v1.calendar

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

class Event internal constructor(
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
    val isRecurring: Boolean?,
    val hasReminder: Boolean?,
    val isPrivate: Boolean?,
    val meetingUrl: String?,
) {

    /**
     * The hashed fields are exactly the fourteen that equals compares, which keeps equal events in
     * the same hash bucket.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            title,
            description,
            startDate,
            endDate,
            attendeeIds,
            allDay,
            timeZone,
            location,
            notes,
            isRecurring,
            hasReminder,
            isPrivate,
            meetingUrl,
        )
    }

    /**
     * allDay, isRecurring, hasReminder and isPrivate are Boolean?, so null and false count as
     * different values here; attendeeIds is compared in order, element by element.
     */
    override fun equals(other: Any?): Boolean {
        return other is Event
        && this.id == other.id
        && this.title == other.title
        && this.description == other.description
        && this.startDate == other.startDate
        && this.endDate == other.endDate
        && this.attendeeIds == other.attendeeIds
        && this.allDay == other.allDay
        && this.timeZone == other.timeZone
        && this.location == other.location
        && this.notes == other.notes
        && this.isRecurring == other.isRecurring
        && this.hasReminder == other.hasReminder
        && this.isPrivate == other.isPrivate
        && this.meetingUrl == other.meetingUrl
    }
}
