// Stand-in for the maker's Moneta SDK class SpeakingOnPhoneActivityWrapperV2 (v2 parcel form of a phone call activity).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v2.activity

import android.os.Parcelable

/** v2 wire form of a speaking-on-phone activity, in parcel order: id, contents, start, end. */
data class SpeakingOnPhoneActivityWrapperV2(
    val id: String,
    val contents: List<Parcelable>,
    val startTimestamp: Long,
    val endTimestamp: Long?,
)
