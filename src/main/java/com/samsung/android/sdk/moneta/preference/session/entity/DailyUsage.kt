package com.samsung.android.sdk.moneta.preference.session.entity

import android.os.Bundle
import androidx.annotation.Keep
import java.time.DayOfWeek

/**
 * Represents daily app usage information.
 *
 * This data model captures how much time was spent using an app on a specific day of the week
 *
 * @property dayOfWeek       Weekday enum (e.g., MONDAY, TUESDAY)
 * @property weekOfYear      The week of year
 * @property year            The year
 * @property totalUsageMs    Total usage time in milliseconds for that weekday
 * @property totalUsageCount Total usage count for that weekday
 * @property properties      Extra key-value metadata (if any)
 */
@Keep
data class DailyUsage(
    val dayOfWeek: DayOfWeek,
    val weekOfYear: Int,
    val year: Int,
    val totalUsageMs: Long,
    val totalUsageCount: Int,
    val properties: Bundle,
)
