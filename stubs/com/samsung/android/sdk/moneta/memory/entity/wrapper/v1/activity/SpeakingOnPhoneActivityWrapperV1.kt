// Stand-in for the maker's Moneta SDK class SpeakingOnPhoneActivityWrapperV1 (v1 parcel form of a phone call activity).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.activity

/** v1 wire form of a speaking-on-phone activity, in parcel order: id, following activities, start, end. */
data class SpeakingOnPhoneActivityWrapperV1(
    val id: String?,
    val followingActivities: List<SpeakingOnPhoneActivityWrapperV1>,
    val startTime: Long,
    val endTime: Long?,
)
