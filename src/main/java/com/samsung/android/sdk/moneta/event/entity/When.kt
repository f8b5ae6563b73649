package com.samsung.android.sdk.moneta.event.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The time data for an [Event].
 *
 * @property startTime the time at which the event begins.
 * @property endTime the time at which the event ends.
 * @property sourcePackage the source of this information.
 * @property sourceUri [String] URI that points to the source of the information.
 * @property timeZone (optional) String representation of the timezone associated with the event.
 * @property isLunar (optional) True if the event relates to a lunar calendar date.
 */
@Keep
@Serializable
data class When(
    val startTime: Long,
    val endTime: Long,
    val sourcePackage: String,
    val sourceUri: String,
    val timeZone: String = "",
    val isLunar: Boolean = false
)
