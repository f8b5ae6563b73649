// Stand-in for the maker's Rubin SDK enum RefreshingState (state column of a refreshing event).
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

/**
 * The refreshing states; the constant names follow the Refreshing TPO contexts. A value the provider sends that names none of these maps to UNKNOWN (RefreshingState's mapper).
 */
enum class RefreshingState {
    REFRESHING,
    FINISH_REFRESHING,
    UNKNOWN
}
