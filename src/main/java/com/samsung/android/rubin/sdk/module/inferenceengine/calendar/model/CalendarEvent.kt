package com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

/**
 * Calendar Event for inference engine module.
 */
data class CalendarEvent(
        /**
         * _id (LONG)
         * The unique ID of a calendar event
         */
        @ContractKey(key = "_id") val id: Long = -1L,

        /**
         * title (TEXT)
         * The title of the event.
         */
        @ContractKey(key = "title") val title: String = "UNKNOWN",

        /**
         * starttime (LONG)
         * The time the event starts
         */
        @ContractKey(key = "starttime") val startTime: Long = -1L,

        /**
         * endtime (LONG)
         * The time the event ends
         */
        @ContractKey(key = "endtime") val endTime: Long = -1L,

        /**
         * timezone (TEXT)
         * The time zone for the event string.
         */
        @ContractKey(key = "timezone") val timezone: String = "UNKNOWN",

        /**
         * location (TEXT)
         * The location where the event takes place.
         */
        @ContractKey(key = "location") val location: String = "UNKNOWN",

        /**
         * category (ENUM)
         * The category of the event
         */
        @ContractKey(key = "category")
        @ContractMapper(CalendarCategoryMapper::class)
        val category: CalendarCategory = CalendarCategory.NONE,

        /**
         * relation (TEXT)
         */
        @ContractKey(key = "relation") val relation: String = "UNKNOWN"
)
