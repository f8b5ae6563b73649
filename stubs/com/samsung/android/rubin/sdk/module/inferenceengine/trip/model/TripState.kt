// Stand-in for the maker's Rubin SDK enum TripState (state column of a trip event).
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

/**
 * The trip states; the constant names follow the Trip TPO contexts. A value the provider sends that names none of these maps to UNKNOWN (TripState's mapper).
 */
enum class TripState {
    ON_TRIP,
    FINISH_TRIP,
    CANCELLED_TRIP,
    UNKNOWN
}
