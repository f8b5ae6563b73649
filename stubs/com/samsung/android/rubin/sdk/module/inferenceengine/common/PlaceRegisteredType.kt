// Stand-in for the maker's Rubin SDK enum PlaceRegisteredType (who registered a place).
package com.samsung.android.rubin.sdk.module.inferenceengine.common

enum class PlaceRegisteredType { USER, INFERRED, UNKNOWN }
