/*
 * Usage for one hour of a weekday: its own usage, totals and averages (the count average is
 * fractional), plus string properties.
 */
package com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HourlyUsageDto(
    val dayOfWeek: Int,
    val hour: Int,
    val usageMs: Long,
    val totalUsageMs: Long,
    val avgUsageMs: Long,
    val totalUsageCount: Int,
    val avgUsageCount: Float,
    val properties: Map<String, String>
)
