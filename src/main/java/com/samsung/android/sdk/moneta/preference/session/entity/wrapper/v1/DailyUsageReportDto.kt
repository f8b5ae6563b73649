/*
 * Pairs the daily usage records with a report preference that may be null.
 */
package com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DailyUsageReportDto(
    val dailyUsages: List<DailyUsageDto>,
    val preference: ReportPreferenceDto?
)
