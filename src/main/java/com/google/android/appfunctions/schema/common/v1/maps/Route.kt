/*
 * Describes one route as an ordered list of legs, an optional summary and three required URIs.
 * Equality ignores namespace and id and compares legs with Leg.equals, so the legs' own namespace
 * and id are ignored too.
 */
package com.google.android.appfunctions.schema.common.v1.maps

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** Represents a possible path between multiple locations. */
class Route(
    val namespace: String,
    val id: String,
    val legs: List<Leg>,
    val summary: String?,
    val directionUri: Uri,
    val navigationUri: Uri,
    val directionImageUri: Uri,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is Route &&
            legs == other.legs &&
            summary == other.summary &&
            directionUri == other.directionUri &&
            navigationUri == other.navigationUri &&
            directionImageUri == other.directionImageUri

    /**
     * Hashes the same five fields as equals, with the legs hashed in order.
     */
    override fun hashCode(): Int =
        Objects.hash(legs, summary, directionUri, navigationUri, directionImageUri)
}
