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
     * Adding 0.0 maps -0.0 to 0.0 before boxing, so values that equals treats as equal hash the
     * same.
     */
    override fun hashCode(): Int = Objects.hash(latitude + 0.0, longitude + 0.0)
}
