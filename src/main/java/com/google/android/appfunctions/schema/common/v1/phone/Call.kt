package com.google.android.appfunctions.schema.common.v1.phone

import java.util.Objects

/** Data class representing a phone call. */
data class Call(
    /** Whether the call is a video call. */
    val isVideoCall: Boolean?,
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The contact ID of the caller. */
    val contactId: String
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Two calls with the same contactId and video flag are equal even with different ids, so
        // they collapse in a set.
        if (other !is Call) return false
        return contactId == other.contactId && isVideoCall == other.isVideoCall
    }

    /**
     * Kept in step with equals so equal calls share a hash.
     */
    override fun hashCode(): Int = Objects.hash(contactId, isVideoCall)
}
