/*
 * Asks the preference content provider for the hourly pattern of one behavior type and decodes the
 * reply into an HourlyUsageReport. Unlike the other queries here, it validates lookBackWeeks
 * first. It also fixes query_type to a literal and sends the behavior's typeName as the parameter.
 */
package com.samsung.android.sdk.moneta.preference.session.datasource

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.samsung.android.sdk.moneta.preference.session.entity.BehaviorType
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsageReport
import kotlinx.coroutines.CoroutineScope

// Suspend block run by BehaviorSessionDataSource.getHourlyBehavior.
internal class BehaviorSessionDataSourceGetHourlyBehavior2(
    private val behaviorType: BehaviorType,
    private val lookBackWeeks: Int,
    private val dataSource: BehaviorSessionDataSource
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val s: String = "[getHourlyBehavior] in: " + behaviorType
        Log.i("Moneta:sdk:[1.0.46]@" + "Preference-BehaviorSessionDataSource", s)
        // Accepts only 1 through 12: 1 and 12 pass, 0 and 13 throw. The check sits outside the
        // try, so a bad week count reaches the caller as IllegalArgumentException instead of being
        // logged and turned into null.
        if (1 > lookBackWeeks || lookBackWeeks >= 13) {
            throw IllegalArgumentException("Week must be between 1 and 12".toString())
        }
        try {
            val extras: Bundle = bundleOf("query_type" to "empty", "query_parameter" to behaviorType.typeName, "look_back_weeks" to lookBackWeeks)
            val contentResolver: ContentResolver = dataSource.context.contentResolver
            val uri: Uri = Uri.parse("content://com.samsung.android.moneta.feature.preference.PreferenceProvider")
            val call: String = "getHourlyBehavior"
            val arg: String? = null
            val raw: Bundle? = contentResolver.call(uri, call, arg, extras)
            return parseResult(raw)
        } catch (e: Exception) {
            // Any failure of the provider call or the parsing, after validation has passed, is
            // logged and yields null.
            Log.e("Moneta:sdk:[1.0.46]@" + "Preference-BehaviorSessionDataSource", e.message.toString())
            return null
        }
    }

    /** The provider's answer is the JSON hourly usage report in a Bundle. */
    private fun parseResult(raw: Bundle?): HourlyUsageReport = UsageReportParser.decodeHourlyUsageReport(raw)
}
