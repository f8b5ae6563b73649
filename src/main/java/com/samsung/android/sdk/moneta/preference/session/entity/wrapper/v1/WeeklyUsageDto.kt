/*
 * Serializable usage totals for one week of one year, plus string properties; no field has a
 * default, so decoding requires every key.
 */
package com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WeeklyUsageDto(
    val weekOfYear: Int,
    val totalUsageMs: Long,
    val year: Int,
    val totalUsageCount: Int,
    val properties: Map<String, String>
)
