package com.google.android.appfunctions.schema.common.v1.maps

import java.util.Objects

/** Represents parameters for finding places. */
class FindPlacesParams(
    val namespace: String,
    val id: String,
    val query: String?,
    val location: Location?,
    val radius: Int,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is FindPlacesParams &&
            query == other.query &&
            location == other.location &&
            radius == other.radius

    /**
     * Keeps the equals fields; a null query or location hashes consistently, and radius is
     * compared as an exact Int.
     */
    override fun hashCode(): Int = Objects.hash(query, location, radius)
}
