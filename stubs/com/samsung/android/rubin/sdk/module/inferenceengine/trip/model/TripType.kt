// Stand-in for the maker's Rubin SDK enum TripType (type column of a trip event).
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

/**
 * A leisure trip or a business trip; the constant names follow the TRIP_TIME and BIZTRIP_TIME TPO contexts. A value the provider sends that names none of these maps to UNKNOWN (TripType's mapper).
 */
enum class TripType {
    TRIP,
    BIZTRIP,
    UNKNOWN
}
