/*
 * Holds a total screen time plus two lists of Long values for screen time and goal status as a
 * document built on AppDomainDataDocument, which receives the namespace, schema version and
 * message fields. The nested Builder gathers values through chained setters, and build() needs all
 * three usage values set before it returns a document.
 */
package com.samsung.android.sdk.aisuggestion.schema.wellbeing

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument

/**
 * dailyScreenTime and dailyGoalStatus are stored as given, and the constructor checks neither
 * their lengths nor that the two lengths match.
 */
class PhoneWeeklyUsageDataDocument(
    namespace: String = "ContextualInsightData",
    reasonDescription: String = "",
    insightMessageTitle: String = "",
    insightMessageDescription: String = "",
    val totalScreenTime : Long,
    val dailyScreenTime: List<Long>,
    val dailyGoalStatus: List<Long>,
) : AppDomainDataDocument(namespace, SCHEMA_TYPE_VERSION, reasonDescription, insightMessageTitle, insightMessageDescription) {

    companion object {
        const val SCHEMA_TYPE = "ContextualInsightData:PhoneWeeklyUsage"
        const val SCHEMA_TYPE_VERSION = 7L
    }

    data class Builder(
        var insightMessageTitle: String? = null,
        var insightMessageDescription: String? = null,
        var totalScreenTime: Long? = null,
        var dailyScreenTime: List<Long>? = null,
        var dailyGoalStatus: List<Long>? = null
    ) {
        /**
         * Each setter returns this builder through apply, so calls chain, e.g.
         * Builder().totalScreenTime(420).dailyScreenTime(list).dailyGoalStatus(goals).build().
         */
        fun insightMessageTitle(insightMessageTitle: String) = apply { this.insightMessageTitle = insightMessageTitle }
        fun insightMessageDescription(insightMessageDescription: String) = apply { this.insightMessageDescription = insightMessageDescription }
        fun totalScreenTime(totalScreenTime: Long) = apply { this.totalScreenTime = totalScreenTime }
        fun dailyScreenTime(dailyScreenTime: List<Long>) = apply { this.dailyScreenTime = dailyScreenTime }
        fun dailyGoalStatus(dailyGoalStatus: List<Long>) = apply { this.dailyGoalStatus = dailyGoalStatus }

        /**
         * Absent message fields fall back to empty strings, while any absent usage field makes
         * requireNotNull throw IllegalArgumentException naming that field.
         */
        fun build(): PhoneWeeklyUsageDataDocument {
            return PhoneWeeklyUsageDataDocument(
                insightMessageTitle = this.insightMessageTitle ?: "",
                insightMessageDescription = this.insightMessageDescription ?: "",
                totalScreenTime = requireNotNull(this.totalScreenTime) { "totalScreenTime is required" },
                dailyScreenTime = requireNotNull(this.dailyScreenTime) { "dailyScreenTime is required" },
                dailyGoalStatus = requireNotNull(this.dailyGoalStatus) { "dailyGoalStatus is required" }
            )
        }
    }
}
