// Stand-in for the maker's Moneta SDK class SleepingActivityWrapperV2 (v2 parcel form of a sleeping activity).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity

import android.os.Parcelable

/** v2 wire form of a sleeping activity, in parcel order: id, contents, start, end, sleep score. */
data class SleepingActivityWrapperV2(
    val id: String,
    val contents: List<Parcelable>,
    val startTimestamp: Long,
    val endTimestamp: Long?,
    val sleepScore: Int,
)
