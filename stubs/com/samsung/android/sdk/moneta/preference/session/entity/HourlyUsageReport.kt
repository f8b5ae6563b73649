// Stands in for the maker's personal-data (moneta) SDK class
// com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsageReport: hourly usage entries plus the
// report's preferences bundle (same shape as DailyUsageReport).
package com.samsung.android.sdk.moneta.preference.session.entity

import android.os.Bundle

data class HourlyUsageReport(
    val hourlyUsages: List<HourlyUsage>,
    val preferences: Bundle,
) {
    /** Keys of the preferences bundle, as UsageReportParser writes them. */
    enum class PreferencesKey(val key: String) {
        START_AT_MS(key = "start_at_ms"),
        END_AT_MS(key = "end_at_ms"),
        TOTAL_USAGE_MS(key = "total_usage_ms"),
        TOTAL_USAGE_COUNT(key = "total_usage_count"),
    }
}
