package com.google.android.appfunctions.schema.common.v1.maps

import java.util.Objects

/** Represents the result of a directions request. */
class DirectionsResult(
    val namespace: String,
    val id: String,
    val routes: List<Route>,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is DirectionsResult && routes == other.routes

    /**
     * Hashes only routes so it matches equals; two results with different namespace or id but
     * equal routes share a hash.
     */
    override fun hashCode(): Int = Objects.hash(routes)
}
