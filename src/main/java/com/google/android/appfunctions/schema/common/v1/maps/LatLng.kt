package com.google.android.appfunctions.schema.common.v1.maps

import java.util.Objects

/** Represents a geographical coordinate, defined by latitude and longitude. */
class LatLng(
    val namespace: String,
    val id: String,
    val latitude: Double,
    val longitude: Double,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is LatLng && latitude == other.latitude && longitude == other.longitude

    /**
     * Double fields are boxed here, so 0.0 and -0.0 hash differently, while equals treats them as
     * equal.
     */
    override fun hashCode(): Int = Objects.hash(latitude, longitude)
}
