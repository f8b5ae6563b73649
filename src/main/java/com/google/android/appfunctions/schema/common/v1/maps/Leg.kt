/*
 * Describes one portion of a route: a distance in meters, a duration in seconds, optional display
 * text for each, and optional start and end addresses. Equality ignores namespace and id and
 * compares the other six fields.
 */
package com.google.android.appfunctions.schema.common.v1.maps

import java.util.Objects

/** Represents a portion of a route. */
class Leg(
    val namespace: String,
    val id: String,
    val distanceMeters: Long,
    val distanceText: String?,
    val durationSeconds: Long,
    val durationText: String?,
    val startAddress: String?,
    val endAddress: String?,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is Leg &&
            distanceMeters == other.distanceMeters &&
            distanceText == other.distanceText &&
            durationSeconds == other.durationSeconds &&
            durationText == other.durationText &&
            startAddress == other.startAddress &&
            endAddress == other.endAddress

    /**
     * The two Long fields are boxed before hashing. Objects.hash counts a null text or address as
     * 0.
     */
    override fun hashCode(): Int =
        Objects.hash(distanceMeters, distanceText, durationSeconds, durationText, startAddress, endAddress)
}
