// Stand-in for the maker's Rubin SDK enum PlaceCategory.
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

enum class PlaceCategory { HOME, WORK, SCHOOL, CAR, FREQUENTLY_VISITED, OUT_AND_ABOUT, OTHER, UNKNOWN }
