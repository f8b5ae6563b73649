/*
 * Defines the calendar inference API: listing calendar events, either all of them or those inside
 * a time window, inferring AM or PM for an hour from an event title, and mapping a title to a
 * category, with every result wrapped in an ApiResult with CommonCode. It also keeps the list of
 * classes that implement it.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.calendar.calendarevent

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.AmPm
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.CalendarCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.CalendarEvent

interface CalendarEventModule : UsingUri {
    fun getCalendarEvents(): ApiResult<List<CalendarEvent>, CommonCode>

    /**
     * Get List<CalendarEvent> that start at or after [startTime] and end at or before [endTime]
     */
    fun getCalendarEvents(startTime: Long, endTime: Long): ApiResult<List<CalendarEvent>, CommonCode>
    fun getAmPm(title: String, hour: Int): ApiResult<AmPm, CommonCode>
    fun getAmPm(title: String, hour: Int, dayOfWeek: Int): ApiResult<AmPm, CommonCode>

    /**
     * Get CalendarCategory of corresponding event title.
     */
    fun getCategory(title: String): ApiResult<CalendarCategory, CommonCode>
}

/**
 * Implementation classes of CalendarEventModule; the list holds one entry, V15CalendarEventModule.
 */
internal val calendarEventModules: List<Class<out CalendarEventModule>> = listOf(
    V15CalendarEventModule::class.java
)
