/*
 * Holds a comfort-care type with total screen and activity times as a document built on
 * AppDomainDataDocument, which receives the namespace, schema version and message fields. The
 * nested Builder gathers values through chained setters, and build() turns them into one document
 * once all three Long values are set.
 */
package com.samsung.android.sdk.aisuggestion.schema.wellbeing

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument

/**
 * Passes SCHEMA_TYPE_VERSION rather than a caller value, so each instance reports version 7 to the
 * superclass.
 */
class PhoneWeeklyComfortCareDataDocument(
    namespace: String = "ContextualInsightData",
    reasonDescription: String = "",
    insightMessageTitle: String = "",
    insightMessageDescription: String = "",
    val comfortCareType : Long,
    val totalScreenTime : Long,
    val totalActivityTime : Long,
) : AppDomainDataDocument(namespace, SCHEMA_TYPE_VERSION, reasonDescription, insightMessageTitle, insightMessageDescription) {

    companion object {
        const val SCHEMA_TYPE = "ContextualInsightData:PhoneWeeklyComfortCare"
        const val SCHEMA_TYPE_VERSION = 7L
    }

    /**
     * The builder has no setter for namespace or reasonDescription, so built documents keep the
     * constructor defaults.
     */
    data class Builder(
        var insightMessageTitle: String? = null,
        var insightMessageDescription: String? = null,
        var comfortCareType: Long? = null,
        var totalScreenTime: Long? = null,
        var totalActivityTime: Long? = null
    ) {
        fun insightMessageTitle(insightMessageTitle: String) = apply { this.insightMessageTitle = insightMessageTitle }
        fun insightMessageDescription(insightMessageDescription: String) = apply { this.insightMessageDescription = insightMessageDescription }
        fun comfortCareType(comfortCareType: Long) = apply { this.comfortCareType = comfortCareType }
        fun totalScreenTime(totalScreenTime: Long) = apply { this.totalScreenTime = totalScreenTime }
        fun totalActivityTime(totalActivityTime: Long) = apply { this.totalActivityTime = totalActivityTime }

        /**
         * A missing title or description becomes an empty string, while a missing comfortCareType,
         * totalScreenTime or totalActivityTime makes requireNotNull throw IllegalArgumentException
         * with that field's message.
         */
        fun build(): PhoneWeeklyComfortCareDataDocument {
            return PhoneWeeklyComfortCareDataDocument(
                insightMessageTitle = this.insightMessageTitle ?: "",
                insightMessageDescription = this.insightMessageDescription ?: "",
                comfortCareType = requireNotNull(this.comfortCareType) { "comfortCareType is required" },
                totalScreenTime = requireNotNull(this.totalScreenTime) { "totalScreenTime is required" },
                totalActivityTime = requireNotNull(this.totalActivityTime) { "totalActivityTime is required" }
            )
        }
    }
}
