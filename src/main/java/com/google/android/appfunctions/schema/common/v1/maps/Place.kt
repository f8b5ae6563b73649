package com.google.android.appfunctions.schema.common.v1.maps

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** Represents a place with an address and other details. */
class Place(
    val namespace: String,
    val id: String,
    val uri: Uri,
    val name: String,
    val address: String?,
    val phoneNumber: String?,
    val openingHours: OpeningHours?,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is Place &&
            uri == other.uri &&
            name == other.name &&
            address == other.address &&
            phoneNumber == other.phoneNumber &&
            openingHours == other.openingHours

    /**
     * Mirrors equals; uri and name are non-null, while the other three fields may be null on
     * either side.
     */
    override fun hashCode(): Int = Objects.hash(uri, name, address, phoneNumber, openingHours)
}
