/*
 * One day's usage total and count, placed by weekday, week of year and year, with extra string
 * properties.
 */
package com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DailyUsageDto(
    val dayOfWeek: Int,
    val weekOfYear: Int,
    val year: Int,
    val totalUsageMs: Long,
    val totalUsageCount: Int,
    val properties: Map<String, String>
)
