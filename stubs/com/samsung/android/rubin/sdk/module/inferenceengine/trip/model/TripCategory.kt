// Stand-in for the maker's Rubin SDK enum TripCategory (comma separated category list of a trip event).
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

/**
 * Category of a trip. The provider's constant names are not shown in this tree, so every token
 * maps to UNKNOWN (TripCategoriesMapper).
 */
enum class TripCategory {
    UNKNOWN
}
