/*
 * Holds the inputs of a directions search: one origin, an ordered list of destinations, an
 * optional travel mode and avoid types. Equality ignores namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.maps

import java.util.Objects

/** Represents parameters for directions search. */
class FindDirectionsParams(
    val namespace: String,
    val id: String,
    val origin: Location,
    val destinations: List<Location>,
    val travelMode: String?,
    val avoidTypes: List<String>,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is FindDirectionsParams &&
            origin == other.origin &&
            destinations == other.destinations &&
            travelMode == other.travelMode &&
            avoidTypes == other.avoidTypes

    /**
     * Hashes exactly the fields equals compares. Lists count order in both, so reordered
     * destinations compare unequal.
     */
    override fun hashCode(): Int = Objects.hash(origin, destinations, travelMode, avoidTypes)
}
