package com.samsung.android.sdk.moneta.preference.session.entity

import android.os.Bundle
import androidx.annotation.Keep

/**
 * Represents a daily usage report for an application.
 *
 * This data model captures aggregated daily usage statistics, including how often
 * and how long a user interacted with a given app on each weekday.
 *
 * @property dailyUsages List of daily usage entries.
 * @property preferences Preference Bundle containing metadata for the daily usage report.
 */
@Keep
data class DailyUsageReport(
    val dailyUsages: List<DailyUsage>,
    val preferences: Bundle,
) {
    /**
     * Keys for the preferences bundle.
     *
     * These keys are used to access specific preference values
     * within the `preferences` bundle of this data model.
     */
    enum class PreferencesKey(val key: String) {
        /**
         * These strings are the keys UsageReportParser writes into the preferences Bundle.
         * Changing one breaks lookups and the toString output.
         */
        START_AT_MS(key = "start_at_ms"),
        END_AT_MS(key = "end_at_ms"),
        TOTAL_USAGE_MS(key = "total_usage_ms"),
        TOTAL_USAGE_COUNT(key = "total_usage_count"),
    }

    /**
     * Only the four known keys are printed. Any other key in the Bundle is silently skipped.
     */
    private fun getPreferencesString(): StringBuilder =
        StringBuilder("preferences: [").apply {
            appendLine()
            preferences.keySet().forEach {
                when (it) {
                    PreferencesKey.START_AT_MS.key -> {
                        // getLong returns 0 when the stored value is not a Long, so the type
                        // written for each key must match the getter here.
                        appendLine("key : $it value: ${preferences.getLong(it)}")
                    }

                    PreferencesKey.END_AT_MS.key -> {
                        appendLine("key : $it value: ${preferences.getLong(it)}")
                    }

                    PreferencesKey.TOTAL_USAGE_MS.key -> {
                        appendLine("key : $it value: ${preferences.getLong(it)}")
                    }

                    PreferencesKey.TOTAL_USAGE_COUNT.key -> {
                        // The count is read as Int. If it were stored as Long, this would print 0.
                        appendLine("key : $it value: ${preferences.getInt(it)}")
                    }
                }
            }
        }.appendLine("]")

    /**
     * The output has two parts: the list's own toString, then the preferences block in brackets
     * with one key per line.
     */
    override fun toString(): String =
        StringBuilder().apply {
            appendLine("dailyUsages : $dailyUsages")
            append(getPreferencesString())
        }.toString()
}
