/*
 * Fetches a daily app-usage report from the preference content provider and decodes it into a
 * DailyUsageReport. The constructor values become the call's extras, ContentResolver.call runs
 * inside the suspend block, and its Bundle reply goes to UsageReportParser. An exception in either
 * step is logged and turns into null, so callers must treat null as failure.
 */
package com.samsung.android.sdk.moneta.preference.session.datasource

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.samsung.android.sdk.moneta.preference.session.entity.DailyUsageReport
import kotlinx.coroutines.CoroutineScope

// Suspend block run by AppUsageDataSource.getDailyAppUsage.
internal class AppUsageDataSourceGetDailyAppUsage4(
    private val queryType: String,
    private val queryParameter: String,
    private val lookBackWeeks: Int,
    private val dataSource: AppUsageDataSource
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            // lookBackWeeks is sent unchecked here; of these queries, only the hourly behavior one
            // enforces a week range before calling the provider.
            val extras: Bundle = bundleOf("query_type" to queryType, "query_parameter" to queryParameter, "look_back_weeks" to lookBackWeeks)
            val call: String = "getDailyAppUsage"
            val arg: String? = null
            val uri: Uri = Uri.parse("content://com.samsung.android.moneta.feature.preference.PreferenceProvider")
            return parseResult(dataSource.context.contentResolver.call(uri, call, arg, extras))
        } catch (e: Exception) {
            Log.e("Moneta:sdk:[1.0.46]@" + "Preference-AppUsageDataSource", e.message.toString())
            return null
        }
    }

    /** The provider's answer is the JSON daily usage report in a Bundle. */
    private fun parseResult(raw: Bundle?): DailyUsageReport = UsageReportParser.decodeDailyUsageReport(raw)
}
