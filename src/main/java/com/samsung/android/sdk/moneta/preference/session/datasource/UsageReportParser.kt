/*
 * Turns report Bundles into domain entities. Each of the three decoders reads one fixed string
 * key, decodes that JSON into a v1 DTO through SafeJson, then maps every usage row into an entity
 * and the optional preference block into a Bundle keyed by that report's PreferencesKey names. The
 * methods share no state and can be called in any order. Each one either returns a complete report
 * or throws, so a caller never receives a partial result.
 */
package com.samsung.android.sdk.moneta.preference.session.datasource

import android.os.Bundle
import androidx.core.os.bundleOf
import com.samsung.android.sdk.moneta.preference.session.entity.DailyUsage
import com.samsung.android.sdk.moneta.preference.session.entity.DailyUsageReport
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsage
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsageReport
import com.samsung.android.sdk.moneta.preference.session.entity.WeeklyUsage
import com.samsung.android.sdk.moneta.preference.session.entity.WeeklyUsageReport
import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.DailyUsageReportDto
import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.HourlyUsageReportDto
import com.samsung.android.sdk.moneta.preference.session.entity.wrapper.v1.WeeklyUsageReportDto
import java.time.DayOfWeek

/**
 * Decodes usage reports stored as JSON strings inside a [Bundle]
 * into structured domain entities using a safe JSON configuration.
 */
internal object UsageReportParser {
    /**
     * Decodes a Bundle into a [DailyUsageReport].
     *
     * @param bundle Bundle containing JSON-encoded daily usage report.
     * @return A [DailyUsageReport] instance representing daily usage entries.
     * @throws IllegalStateException If the bundle is null, the key is not exist, or decoding fails.
     */
    fun decodeDailyUsageReport(bundle: Bundle?): DailyUsageReport {
        // This key is the whole contract with whoever fills the Bundle; if either side renames it,
        // every call ends in the final throw.
        val key = "daily_usage_report"
        // A null bundle does not yield an empty report; it falls through to the final throw.
        if (bundle != null) {
            // getString also returns null when the key holds a non-string value, and that case is
            // handled exactly like a missing key.
            val jsonString = bundle.getString(key)
            if (jsonString != null) {
                // A null result from decodeFromString is turned into an IllegalStateException
                // here, so a decode failure never looks like a report with no rows.
                val result =
                    SafeJson.decodeFromString<DailyUsageReportDto>(jsonString)
                        ?: throw IllegalStateException("fail to decode DailyUsageReportDto")
                // DayOfWeek.of uses ISO numbering, so 1 maps to MONDAY and 7 to SUNDAY. A row
                // holding 0 or 8 throws DateTimeException, not IllegalStateException, and that
                // exception leaves this method.
                val daily =
                    result.dailyUsages.map { usage ->
                        DailyUsage(
                            dayOfWeek = DayOfWeek.of(usage.dayOfWeek),
                            weekOfYear = usage.weekOfYear,
                            year = usage.year,
                            totalUsageMs = usage.totalUsageMs,
                            totalUsageCount = usage.totalUsageCount,
                            properties =
                                usage.properties
                                    .asIterable()
                                    .fold(Bundle()) { b, e ->
                                        b.putString(e.key, e.value)
                                        // Each property entry is copied into a fresh Bundle as a
                                        // string. Returning the same b passes that Bundle on to
                                        // the next entry, and a repeated key overwrites the
                                        // earlier value.
                                        b
                                    },
                        )
                    }
                // DailyUsageReport.toString reads the first three keys with getLong and the count
                // with getInt, so the DTO values must keep those types for the printout to show
                // them. With no preference block the shared Bundle.EMPTY is used instead of a new
                // Bundle.
                val pref =
                    result.preference?.let { p ->
                        bundleOf(
                            DailyUsageReport.PreferencesKey.START_AT_MS.key to p.startAtMs,
                            DailyUsageReport.PreferencesKey.END_AT_MS.key to p.endAtMs,
                            DailyUsageReport.PreferencesKey.TOTAL_USAGE_MS.key to p.totalUsageMs,
                            DailyUsageReport.PreferencesKey.TOTAL_USAGE_COUNT.key to p.totalUsageCount,
                        )
                    } ?: Bundle.EMPTY
                // The rows stay in the same order the DTO lists them.
                return DailyUsageReport(
                    dailyUsages = daily,
                    preferences = pref,
                )
            }
        }
        // A null bundle and a missing key both end here, and the message does not tell the two
        // cases apart.
        throw IllegalStateException("key : $key is not exist")
    }

    /**
     * Decodes a Bundle into an [HourlyUsageReport].
     *
     * @param bundle Bundle containing JSON-encoded hourly usage report.
     * @return A [HourlyUsageReport] instance representing hourly usage entries.
     * @throws IllegalStateException If the bundle is null, the key is not exist, or decoding fails.
     */
    fun decodeHourlyUsageReport(bundle: Bundle?): HourlyUsageReport {
        val key = "hourly_usage_report"
        if (bundle != null) {
            val jsonString = bundle.getString(key)
            if (jsonString != null) {
                // The same failure rule applies here: a null decode throws instead of returning an
                // empty hourly list.
                val result =
                    SafeJson.decodeFromString<HourlyUsageReportDto>(jsonString)
                        ?: throw IllegalStateException("fail to decode HourlyUsageReportDto")
                // HourlyUsage gets its values by position, so their order must follow its
                // parameter list. If two neighbouring parameters share a type, swapping them would
                // still compile but store the values in the wrong fields.
                val hourly =
                    result.hourlyUsages.map { usage ->
                        HourlyUsage(
                            DayOfWeek.of(usage.dayOfWeek),
                            usage.hour,
                            usage.totalUsageMs,
                            usage.avgUsageMs,
                            usage.totalUsageCount,
                            usage.avgUsageCount,
                            usage.properties
                                .asIterable()
                                .fold(Bundle()) { b, e ->
                                    b.putString(e.key, e.value)
                                    b
                                },
                        )
                    }
                // The same four keys are used as in the daily report, taken from
                // HourlyUsageReport's own PreferencesKey enum.
                val pref =
                    result.preference?.let { p ->
                        bundleOf(
                            HourlyUsageReport.PreferencesKey.START_AT_MS.key to p.startAtMs,
                            HourlyUsageReport.PreferencesKey.END_AT_MS.key to p.endAtMs,
                            HourlyUsageReport.PreferencesKey.TOTAL_USAGE_MS.key to p.totalUsageMs,
                            HourlyUsageReport.PreferencesKey.TOTAL_USAGE_COUNT.key to p.totalUsageCount,
                        )
                    } ?: Bundle.EMPTY
                return HourlyUsageReport(
                    hourlyUsages = hourly,
                    preferences = pref,
                )
            }
        }
        // Reached for a null bundle or a missing key, just as in the daily decoder.
        throw IllegalStateException("key : $key is not exist")
    }

    /**
     * Decodes a Bundle into an [WeeklyUsageReport].
     *
     * @param bundle Bundle containing JSON-encoded weekly usage report.
     * @return A [WeeklyUsageReport] instance representing weekly usage entries.
     * @throws IllegalStateException If the bundle is null, the key is not exist, or decoding fails.
     */
    fun decodeWeeklyUsageReport(bundle: Bundle?): WeeklyUsageReport {
        val key = "weekly_usage_report"
        if (bundle != null) {
            val jsonString = bundle.getString(key)
            if (jsonString != null) {
                val result =
                    SafeJson.decodeFromString<WeeklyUsageReportDto>(jsonString)
                        ?: throw IllegalStateException("fail to decode WeeklyUsageReportDto")
                // WeeklyUsage is also filled by position, with year placed after totalUsageMs.
                // These rows hold no dayOfWeek, so DayOfWeek.of cannot throw here.
                val weekly =
                    result.weeklyUsages.map { usage ->
                        WeeklyUsage(
                            usage.weekOfYear,
                            usage.totalUsageMs,
                            usage.year,
                            usage.totalUsageCount,
                            usage.properties
                                .asIterable()
                                .fold(Bundle()) { b, e ->
                                    b.putString(e.key, e.value)
                                    b
                                },
                        )
                    }
                // A missing preference block again falls back to Bundle.EMPTY.
                val pref =
                    result.preference?.let { p ->
                        bundleOf(
                            WeeklyUsageReport.PreferencesKey.START_AT_MS.key to p.startAtMs,
                            WeeklyUsageReport.PreferencesKey.END_AT_MS.key to p.endAtMs,
                            WeeklyUsageReport.PreferencesKey.TOTAL_USAGE_MS.key to p.totalUsageMs,
                            WeeklyUsageReport.PreferencesKey.TOTAL_USAGE_COUNT.key to p.totalUsageCount,
                        )
                    } ?: Bundle.EMPTY
                return WeeklyUsageReport(
                    weeklyUsages = weekly,
                    preferences = pref,
                )
            }
        }
        // Reached for a null bundle or a missing weekly key; a failed decode has already thrown
        // its own message.
        throw IllegalStateException("key : $key is not exist")
    }
}
