package com.google.android.appfunctions.schema.common.v1.phone

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * Unlike most params here, a record's id is part of its identity, so two records with the same
 * content but different ids stay distinct.
 */
data class CallRecord(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The contact from which the call was made. */
    val contactId: String,
    /** The type of call (e.g., missed, outgoing, incoming). */
    val callType: String,
    /** Whether the call was missed. */
    val isMissed: Boolean?,
    /** The time when the call started. */
    val startTime: DateTime,
    /** The duration of the call in seconds. */
    val durationSeconds: Long?,
    /** The phone number associated with the call, if available. */
    val phoneNumber: String?,
    /** Notes or description for the call. */
    val notes: String?
) {
    // Equality and hash ignore namespace.
    override fun equals(other: Any?): Boolean {
        // Compares id and every data field except namespace; records from different namespaces
        // with matching id and content are equal.
        if (other !is CallRecord) return false
        return id == other.id && contactId == other.contactId && callType == other.callType &&
            isMissed == other.isMissed && startTime == other.startTime &&
            durationSeconds == other.durationSeconds && phoneNumber == other.phoneNumber && notes == other.notes
    }

    /**
     * Holds the same fields as equals, so equal records hash equal.
     */
    override fun hashCode(): Int =
        Objects.hash(id, contactId, callType, isMissed, startTime, durationSeconds, phoneNumber, notes)
}
