package com.samsung.android.sdk.moneta.preference.session.datasource

import android.content.Context
import com.samsung.android.sdk.moneta.preference.session.entity.DailyUsageReport
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsageReport
import com.samsung.android.sdk.moneta.preference.session.entity.WeeklyUsageReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data source for app usage reports of the preference provider.
 *
 * Each query runs its provider block on the IO dispatcher and gives null when the provider has no
 * report or fails.
 */
class AppUsageDataSource(val context: Context) {

    suspend fun getDailyAppUsage(queryType: String, queryParameter: String, lookBackWeeks: Int): DailyUsageReport? =
        withContext(Dispatchers.IO) {
            AppUsageDataSourceGetDailyAppUsage4(queryType, queryParameter, lookBackWeeks, this@AppUsageDataSource)
                .invoke(this) as DailyUsageReport?
        }

    suspend fun getHourlyAppUsage(queryType: String, queryParameter: String, lookBackWeeks: Int): HourlyUsageReport? =
        withContext(Dispatchers.IO) {
            AppUsageDataSourceGetHourlyAppUsage4(queryType, queryParameter, lookBackWeeks, this@AppUsageDataSource)
                .invoke(this) as HourlyUsageReport?
        }

    suspend fun getWeeklyUsageReport(queryType: String, queryParameter: String, lookBackWeeks: Int): WeeklyUsageReport? =
        withContext(Dispatchers.IO) {
            AppUsageDataSourceGetWeeklyUsageReport4(queryType, queryParameter, lookBackWeeks, this@AppUsageDataSource)
                .invoke(this) as WeeklyUsageReport?
        }
}
