// Stand-in for the maker's Rubin SDK enum DrivingState (state column of a driving event).
package com.samsung.android.rubin.sdk.module.inferenceengine.driving.model

/**
 * The driving states; the constant names follow the Driving TPO contexts. A value the provider sends that names none of these maps to UNKNOWN (DrivingState's mapper).
 */
enum class DrivingState {
    BEFORE_DRIVING,
    DRIVING,
    FINISH_DRIVING,
    PARKING,
    UNKNOWN
}
