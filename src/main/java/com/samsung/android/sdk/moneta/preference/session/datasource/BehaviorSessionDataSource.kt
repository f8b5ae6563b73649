package com.samsung.android.sdk.moneta.preference.session.datasource

import android.content.Context
import com.samsung.android.sdk.moneta.preference.session.entity.BehaviorType
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsageReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data source for behavior session data.
 */
class BehaviorSessionDataSource(val context: Context) {
    /**
     * Retrieves hourly behavior session entries for a specific behavior type.
     *
     * The work runs on the IO dispatcher.
     *
     * @param type The type of behavior to filter entries.
     * @param end The range value passed on to the query.
     * @return The hourly behavior session data.
     */
    suspend fun getHourlyBehavior(
        type: BehaviorType,
        end: Int,
    ) = withContext(Dispatchers.IO) {
        // The withContext wrapper keeps the blocking query off the caller's thread, so callers on
        // the main dispatcher can invoke this directly.
        getHourlyBehaviorBlock(
            type = type,
            end = end,
        )
    }

    /**
     * Body of [getHourlyBehavior]: runs the provider query block (BehaviorSessionDataSourceGetHourlyBehavior2);
     * null when the provider gives no report or fails.
     */
    private suspend fun CoroutineScope.getHourlyBehaviorBlock(type: BehaviorType, end: Int): HourlyUsageReport? =
        BehaviorSessionDataSourceGetHourlyBehavior2(type, end, this@BehaviorSessionDataSource).invoke(this) as HourlyUsageReport?
}
