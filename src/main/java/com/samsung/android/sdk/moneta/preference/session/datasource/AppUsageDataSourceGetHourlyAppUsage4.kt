/*
 * Fetches an hourly app-usage report from the preference content provider and decodes it into an
 * HourlyUsageReport. The query type, parameter and week count travel as extras under fixed keys,
 * with "getHourlyAppUsage" as the provider method. Any exception from the call or the decoding is
 * logged and the block returns null instead of a report.
 */
package com.samsung.android.sdk.moneta.preference.session.datasource

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsageReport
import kotlinx.coroutines.CoroutineScope

// Suspend block run by AppUsageDataSource.getHourlyAppUsage.
internal class AppUsageDataSourceGetHourlyAppUsage4(
    private val queryType: String,
    private val queryParameter: String,
    private val lookBackWeeks: Int,
    private val dataSource: AppUsageDataSource
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            val extras: Bundle = bundleOf("query_type" to queryType, "query_parameter" to queryParameter, "look_back_weeks" to lookBackWeeks)
            val call: String = "getHourlyAppUsage"
            val arg: String? = null
            val uri: Uri = Uri.parse("content://com.samsung.android.moneta.feature.preference.PreferenceProvider")
            return parseResult(dataSource.context.contentResolver.call(uri, call, arg, extras))
        } catch (e: Exception) {
            // e.message can be null for some exceptions, and toString() then logs the text "null"
            // rather than failing.
            Log.e("Moneta:sdk:[1.0.46]@" + "Preference-AppUsageDataSource", e.message.toString())
            return null
        }
    }

    /** The provider's answer is the JSON hourly usage report in a Bundle. */
    private fun parseResult(raw: Bundle?): HourlyUsageReport = UsageReportParser.decodeHourlyUsageReport(raw)
}
