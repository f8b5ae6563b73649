// Stands in for the maker's personal-data (moneta) SDK class
// com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsage: usage of one hour slot on one weekday
// (built positionally by the SDK's UsageReportParser from HourlyUsageDto; same shape as DailyUsage).
package com.samsung.android.sdk.moneta.preference.session.entity

import android.os.Bundle
import java.time.DayOfWeek

data class HourlyUsage(
    val dayOfWeek: DayOfWeek,
    val hour: Int,
    val totalUsageMs: Long,
    val avgUsageMs: Long,
    val totalUsageCount: Int,
    val avgUsageCount: Float,
    val properties: Bundle,
)
