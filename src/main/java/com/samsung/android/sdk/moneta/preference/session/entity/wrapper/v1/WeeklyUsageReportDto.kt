/*
 * Serializable report that pairs a list of weekly usage entries with a preference summary, which
 * may be null.
 */
package com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class WeeklyUsageReportDto(
    val weeklyUsages: List<WeeklyUsageDto>,
    val preference: ReportPreferenceDto?
)
