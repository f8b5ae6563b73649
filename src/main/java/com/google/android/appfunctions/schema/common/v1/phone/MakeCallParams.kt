package com.google.android.appfunctions.schema.common.v1.phone

import java.util.Objects

/** Parameters for making a phone call. */
data class MakeCallParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The type of the call. */
    val type: String,
    /** The phone number to call. */
    val phoneNumber: String?,
    /** The contact name of user */
    val contactName: String?,
    /** Whether this should be a video call. */
    val isVideoCall: Boolean?,
    /** Whether to use speakerphone for the outgoing call. */
    val useSpeaker: Boolean?,
    /** Whether the action requires the user to confirm. */
    val requireConfirmation: Boolean?
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // All six call options must match; namespace and id are ignored, so two requests to call
        // the same number with the same options are equal.
        if (other !is MakeCallParams) return false
        return type == other.type && phoneNumber == other.phoneNumber && contactName == other.contactName &&
            isVideoCall == other.isVideoCall && useSpeaker == other.useSpeaker &&
            requireConfirmation == other.requireConfirmation
    }

    /**
     * Holds the same fields as equals, so equal params always hash alike.
     */
    override fun hashCode(): Int =
        Objects.hash(type, phoneNumber, contactName, isVideoCall, useSpeaker, requireConfirmation)
}
