package com.google.android.appfunctions.schema.common.v1.maps

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** Represents a location, which can be specified as a URI or geographical coordinates. */
class Location(
    val namespace: String,
    val id: String,
    val uri: Uri?,
    val latLng: LatLng?,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is Location && uri == other.uri && latLng == other.latLng

    /**
     * A location with only uri set never equals one with only latLng set, even if both describe
     * the same place.
     */
    override fun hashCode(): Int = Objects.hash(uri, latLng)
}
