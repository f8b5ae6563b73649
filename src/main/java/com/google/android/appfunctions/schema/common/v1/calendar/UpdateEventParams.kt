/*
 * Carries an edit for the event identified by eventId, with one nullable update wrapper for each
 * editable field. The wrappers come in different types: SetStringField for title and time zone,
 * SetStringNullableField for description, location and notes, SetDateTimeField for the two dates,
 * SetStringListField for attendees and SetBooleanField for allDay. equals and hashCode use eventId
 * plus all nine wrappers, and leave namespace and id out.
 */
package com.google.android.appfunctions.schema.common.v1.calendar

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanField
import com.google.android.appfunctions.schema.common.v1.types.SetDateTimeField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

class UpdateEventParams internal constructor(
    val namespace: String,
    val id: String,
    val eventId: String,
    val titleUpdate: SetStringField?,
    val descriptionUpdate: SetStringNullableField?,
    val startDateUpdate: SetDateTimeField?,
    val endDateUpdate: SetDateTimeField?,
    val attendeeIdsUpdate: SetStringListField?,
    val allDayUpdate: SetBooleanField?,
    val locationUpdate: SetStringNullableField?,
    val notesUpdate: SetStringNullableField?,
    val timeZoneUpdate: SetStringField?,
) {

    /**
     * The hashed values match the ones equals compares, so two equal update requests hash the
     * same; a null wrapper adds 0 to the hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            eventId,
            titleUpdate,
            descriptionUpdate,
            startDateUpdate,
            endDateUpdate,
            attendeeIdsUpdate,
            allDayUpdate,
            locationUpdate,
            notesUpdate,
            timeZoneUpdate,
        )
    }

    /**
     * Each wrapper is compared with its own equals; a null wrapper equals only another null
     * wrapper in the same slot.
     */
    override fun equals(other: Any?): Boolean {
        return other is UpdateEventParams
        && this.eventId == other.eventId
        && this.titleUpdate == other.titleUpdate
        && this.descriptionUpdate == other.descriptionUpdate
        && this.startDateUpdate == other.startDateUpdate
        && this.endDateUpdate == other.endDateUpdate
        && this.attendeeIdsUpdate == other.attendeeIdsUpdate
        && this.allDayUpdate == other.allDayUpdate
        && this.locationUpdate == other.locationUpdate
        && this.notesUpdate == other.notesUpdate
        && this.timeZoneUpdate == other.timeZoneUpdate
    }
}
