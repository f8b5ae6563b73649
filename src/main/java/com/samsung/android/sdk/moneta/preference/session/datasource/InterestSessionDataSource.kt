package com.samsung.android.sdk.moneta.preference.session.datasource

import android.content.Context
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsageReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data source for interest session data of the preference provider.
 *
 * The query runs its provider block on the IO dispatcher and gives null when the provider has no
 * report or fails.
 */
class InterestSessionDataSource(val context: Context) {

    suspend fun getHourlyInterest(queryType: String, queryParameter: String, lookBackWeeks: Int): HourlyUsageReport? =
        withContext(Dispatchers.IO) {
            InterestSessionDataSourceGetHourlyInterest4(queryType, queryParameter, lookBackWeeks, this@InterestSessionDataSource)
                .invoke(this) as HourlyUsageReport?
        }
}
