package com.google.android.appfunctions.schema.common.v1.phone

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * maxResults is a plain Int with no range check here, so zero or negative values reach whatever
 * consumes these params unchanged.
 */
data class FindCallRecordsParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** Filters search to calls with this contact. */
    val contactId: String?,
    /** The type of call (e.g., missed, outgoing, incoming). */
    val callType: String?,
    /** Return calls that occurred after this time. */
    val startAfter: DateTime?,
    /** Return calls that occurred before this time. */
    val startBefore: DateTime?,
    /** Filters results to calls associated with this phone number. */
    val phoneNumber: String?,
    /** The maximum number of call records to retrieve. */
    val maxResults: Int
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Compares every filter and the result limit but not namespace or id, so identical queries
        // from different functions are equal.
        if (other !is FindCallRecordsParams) return false
        return contactId == other.contactId && callType == other.callType && startAfter == other.startAfter &&
            startBefore == other.startBefore && phoneNumber == other.phoneNumber && maxResults == other.maxResults
    }

    /**
     * Hashes the same six fields equals compares; adding a filter means updating both.
     */
    override fun hashCode(): Int =
        Objects.hash(contactId, callType, startAfter, startBefore, phoneNumber, maxResults)
}
