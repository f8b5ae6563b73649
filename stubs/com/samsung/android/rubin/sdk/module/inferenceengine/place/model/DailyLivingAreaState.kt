// Stand-in for the maker's Rubin SDK enum DailyLivingAreaState (state column of a daily living area event).
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

/**
 * Whether the user is inside the daily living area or in an unusual area; the constant names
 * follow the DAILY_LIVING TPO contexts. A value the provider sends that names none of them maps
 * to UNKNOWN (DailyLivingAreaStateMapper).
 */
enum class DailyLivingAreaState {
    DAILY_LIVING_AREA,
    UNUSUAL_AREA,
    UNKNOWN
}
