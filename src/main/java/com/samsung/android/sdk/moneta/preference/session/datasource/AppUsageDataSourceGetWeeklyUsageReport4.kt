/*
 * Fetches a weekly usage report from the preference content provider and decodes it into a
 * WeeklyUsageReport. The flow matches the daily and hourly app-usage blocks; only the provider
 * method and the decoder differ. A failing call or decode is logged and yields null.
 */
package com.samsung.android.sdk.moneta.preference.session.datasource

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.samsung.android.sdk.moneta.preference.session.entity.WeeklyUsageReport
import kotlinx.coroutines.CoroutineScope

// Suspend block run by AppUsageDataSource.getWeeklyUsageReport.
internal class AppUsageDataSourceGetWeeklyUsageReport4(
    private val queryType: String,
    private val queryParameter: String,
    private val lookBackWeeks: Int,
    private val dataSource: AppUsageDataSource
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            val extras: Bundle = bundleOf("query_type" to queryType, "query_parameter" to queryParameter, "look_back_weeks" to lookBackWeeks)
            val call: String = "getWeeklyUsageReport"
            val arg: String? = null
            val uri: Uri = Uri.parse("content://com.samsung.android.moneta.feature.preference.PreferenceProvider")
            // The provider may hand back a null Bundle, which goes straight to
            // decodeWeeklyUsageReport; whatever that decoder throws is caught below and becomes
            // null.
            return parseResult(dataSource.context.contentResolver.call(uri, call, arg, extras))
        } catch (e: Exception) {
            Log.e("Moneta:sdk:[1.0.46]@" + "Preference-AppUsageDataSource", e.message.toString())
            return null
        }
    }

    /** The provider's answer is the JSON weekly usage report in a Bundle. */
    private fun parseResult(raw: Bundle?): WeeklyUsageReport = UsageReportParser.decodeWeeklyUsageReport(raw)
}
