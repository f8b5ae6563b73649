package com.google.android.appfunctions.schema.common.v1.phone

import java.util.Objects

/** Parameters for adding a phone number to the blocklist. */
data class AddToBlocklistParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The type of the blocklist. */
    val type: String,
    /** The phone number to add to the blocklist. */
    val phoneNumber: String?,
    /** The contact name of user */
    val contactName: String?
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // An instance is never equal to an object of another class; namespace and id play no part
        // in the comparison.
        if (other !is AddToBlocklistParams) return false
        return type == other.type && phoneNumber == other.phoneNumber && contactName == other.contactName
    }

    /**
     * Uses exactly the fields equals uses; adding a field to one without the other breaks hashed
     * collections.
     */
    override fun hashCode(): Int = Objects.hash(type, phoneNumber, contactName)
}
