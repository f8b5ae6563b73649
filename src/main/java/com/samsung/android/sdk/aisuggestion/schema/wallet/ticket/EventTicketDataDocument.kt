/*
 * Describes a wallet event ticket as a typed document built on AppDomainDataDocument. A nested
 * Builder collects the values one by one, checks the required ones, and then calls the
 * constructor. The constructor passes the namespace, the insight texts and this class's fixed
 * schema version up to the base class. It keeps the ticket's card, colour, date and partner fields
 * itself.
 */
package com.samsung.android.sdk.aisuggestion.schema.wallet.ticket

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument

/**
 * The title, colours, start date and start time are non-null. The end date, end time and partner
 * name may be null.
 */
class EventTicketDataDocument(
    namespace: String = "ContextualInsightData",
    reasonDescription: String = "",
    insightMessageTitle: String = "",
    insightMessageDescription: String = "",
    val title: String,
    val cardColor: String,
    val cardFontColor: String,
    val startDate: String,
    val startTime: String,
    val endDate: String?,
    val endTime: String?,
    val partnerName: String?
) : AppDomainDataDocument(
    namespace,
    SCHEMA_TYPE_VERSION,
    reasonDescription,
    insightMessageTitle,
    insightMessageDescription
) {
    companion object {
        const val SCHEMA_TYPE = "ContextualInsightData:EventTicket"
        /**
         * Every instance passes this version to the base class, and callers cannot override it.
         */
        const val SCHEMA_TYPE_VERSION = 7L
    }

    /**
     * Every property is a nullable var, so it can be set directly or through the chaining methods
     * below. Because this is a data class, equality and copy cover all ten properties.
     */
    data class Builder(
        var insightMessageTitle: String? = null,
        var insightMessageDescription: String? = null,
        var title: String? = null,
        var cardColor: String? = null,
        var cardFontColor: String? = null,
        var startDate: String? = null,
        var startTime: String? = null,
        var endDate: String? = null,
        var endTime: String? = null,
        var partnerName: String? = null
    ) {
        /**
         * Each setter uses apply so it returns this builder for chaining, and a later call
         * overwrites an earlier one.
         */
        fun title(title: String) = apply { this.title = title }
        fun cardColor(cardColor: String) = apply { this.cardColor = cardColor }
        fun cardFontColor(cardFontColor: String) = apply { this.cardFontColor = cardFontColor }
        fun startDate(startDate: String) = apply { this.startDate = startDate }
        fun startTime(startTime: String) = apply { this.startTime = startTime }
        fun endDate(endDate: String) = apply { this.endDate = endDate }
        fun endTime(endTime: String) = apply { this.endTime = endTime }
        fun partnerName(partnerName: String) = apply { this.partnerName = partnerName }
        fun insightMessageTitle(insightMessageTitle: String) = apply { this.insightMessageTitle = insightMessageTitle }
        fun insightMessageDescription(insightMessageDescription: String) =
            apply { this.insightMessageDescription = insightMessageDescription }

        fun build(): EventTicketDataDocument {
            // The checks run in this order, so if both title and cardColor are null, the exception
            // names title.
            val title = title ?: throw IllegalArgumentException("title is empty")
            val cardColor = cardColor ?: throw IllegalArgumentException("cardColor is empty")
            val cardFontColor = cardFontColor ?: throw IllegalArgumentException("cardFontColor is empty")
            val startDate = startDate ?: throw IllegalArgumentException("startDate is empty")
            val startTime = startTime ?: throw IllegalArgumentException("startTime is empty")
            // Unset insight texts become "". The builder never passes namespace or
            // reasonDescription, so the constructor defaults apply.
            val insightMessageTitle = insightMessageTitle ?: ""
            val insightMessageDescription = insightMessageDescription ?: ""
            // The end date, end time and partner name stay null if they were never set.
            return EventTicketDataDocument(
                title = title,
                cardColor = cardColor,
                cardFontColor = cardFontColor,
                startDate = startDate,
                startTime = startTime,
                endDate = endDate,
                endTime = endTime,
                partnerName = partnerName,
                insightMessageTitle = insightMessageTitle,
                insightMessageDescription  = insightMessageDescription
            )
        }
    }
}
