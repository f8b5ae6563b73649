// Stand-in for the maker's Moneta SDK class ScheduledTravelWrapperV2 (v2 parcel form of a scheduled travel).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity

import android.os.Parcelable

/** v2 wire form of a scheduled travel, in parcel order: id, contents. */
data class ScheduledTravelWrapperV2(
    val id: String,
    val contents: List<Parcelable>,
)
