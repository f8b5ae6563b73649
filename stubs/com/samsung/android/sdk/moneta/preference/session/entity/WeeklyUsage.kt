// Stands in for the maker's personal-data (moneta) SDK class
// com.samsung.android.sdk.moneta.preference.session.entity.WeeklyUsage: usage of one week
// (built positionally by the SDK's UsageReportParser from WeeklyUsageDto).
package com.samsung.android.sdk.moneta.preference.session.entity

import android.os.Bundle

data class WeeklyUsage(
    val weekOfYear: Int,
    val totalUsageMs: Long,
    val year: Int,
    val totalUsageCount: Int,
    val properties: Bundle,
)
