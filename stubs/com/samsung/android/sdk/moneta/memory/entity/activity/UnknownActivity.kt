// Stand-in for the maker's Moneta SDK entity UnknownActivity (an activity of a type the memory engine does not know).
package com.samsung.android.sdk.moneta.memory.entity.activity

/**
 * An activity of unknown type: only its id and contents. [contents] are the activity's contents (following activities in the parcel form); the
 * parameter names follow the bundle wrapper siblings (id, contents, startTimestamp, endTimestamp).
 */
data class UnknownActivity(
    val id: String,
    val contents: List<Any>,
)
