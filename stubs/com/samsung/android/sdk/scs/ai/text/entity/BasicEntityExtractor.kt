// Stand-in for the maker's SCS text SDK class com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor: entity
// extraction (date/time, address, URL ...) done by the device's "com.samsung.android.scs" service. That service is not
// here: `available` says whether its package is installed, isSupported is false without it, and extract finds the
// entities that need no service: URLs, e-mail addresses and phone numbers (android.util.Patterns) and plain English
// date/time phrases ("today", "tomorrow", "on Friday", "at 5 pm", "5:30 pm"), resolved with java.time against
// baseMillis; addresses and other types yield nothing.
package com.samsung.android.sdk.scs.ai.text.entity

import android.content.Context
import android.content.pm.PackageManager
import android.util.Patterns

class BasicEntityExtractor(context: Context) {
    /** The kinds of entity a request asks for; ordinal 0 is a date/time, 6 an address (ReminderResultConsumer). */
    enum class EntityType {
        DATE_TIME, URL, EMAIL_ADDRESS, PHONE_NUMBER, FLIGHT_NUMBER, TRACKING_NUMBER, MAP_ADDRESS, MAP_ADDRESS_POI
    }

    /** The phrasing the extraction is tuned for. */
    enum class RequestType {
        DEFAULT, REMINDER
    }

    /** The parts of a date/time an extraction can leave unresolved. */
    enum class DateTimeUnit {
        DATE, TIME
    }

    private val appContext: Context = context.applicationContext ?: context

    @JvmField
    var requestType: RequestType = RequestType.DEFAULT

    /** Whether the SCS service package is installed. */
    val available: Boolean
        get() = try {
            appContext.packageManager.getPackageInfo(SCS_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Whether the service extracts entities for this locale: never without the service. */
    fun isSupported(language: String?, country: String?): Boolean = available

    /**
     * The entities of [types] found in [text]. baseMillis anchors relative dates for the service; without it only URLs
     * are found here.
     */
    fun extract(text: String?, language: String?, country: String?, types: Set<EntityType>, baseMillis: Long?): ArrayList<EntityModel> {
        val result = ArrayList<EntityModel>()
        if (text.isNullOrEmpty()) return result
        if (EntityType.EMAIL_ADDRESS in types) find(text, EntityType.EMAIL_ADDRESS, Patterns.EMAIL_ADDRESS, result)
        if (EntityType.URL in types) find(text, EntityType.URL, Patterns.WEB_URL, result)
        if (EntityType.PHONE_NUMBER in types) find(text, EntityType.PHONE_NUMBER, Patterns.PHONE, result)
        if (EntityType.DATE_TIME in types) findDateTimes(text, baseMillis ?: System.currentTimeMillis(), result)
        result.sortBy { it.startIndex }
        return result
    }

    private fun find(text: String, type: EntityType, pattern: java.util.regex.Pattern, into: ArrayList<EntityModel>) {
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            // An e-mail address also matches the URL pattern in part: e-mail addresses are found first and the span
            // already taken wins.
            if (into.none { matcher.start() < it.endIndex && it.startIndex < matcher.end() }) {
                into.add(EntityModel(type, matcher.group(), matcher.start(), matcher.end()))
            }
        }
    }

    /**
     * Date and time phrases: a day word and a time of day next to each other (only blanks between) make one entity.
     * A phrase with no day keeps the base date and lists DATE as unresolved; one with no time lists TIME.
     */
    private fun findDateTimes(text: String, baseMillis: Long, into: ArrayList<EntityModel>) {
        val zone = java.time.ZoneId.systemDefault()
        val base = java.time.Instant.ofEpochMilli(baseMillis).atZone(zone).toLocalDateTime()
        val days = DAY.findAll(text).map { true to it }
        val times = TIME.findAll(text).filter { clockOf(it) != null }.map { false to it }
        val parts = (days + times).sortedBy { it.second.range.first }.toList()
        var i = 0
        while (i < parts.size) {
            var end = i + 1
            // a day and a time of day side by side are one phrase ("tomorrow at 5 pm", "at 5 pm on Friday")
            if (end < parts.size && parts[end].first != parts[i].first &&
                text.substring(parts[i].second.range.last + 1, parts[end].second.range.first).isBlank()) end++
            val day = parts.subList(i, end).firstOrNull { it.first }?.second
            val time = parts.subList(i, end).firstOrNull { !it.first }?.second
            var date = base.toLocalDate()
            val word = day?.groupValues?.get(2)?.lowercase()
            when (word) {
                null, "today", "tonight" -> {}
                "tomorrow" -> date = date.plusDays(1)
                else -> {
                    val dow = java.time.DayOfWeek.valueOf(word.uppercase())
                    val next = day.groupValues[1].trim().equals("next", true)
                    date = date.with(if (next) java.time.temporal.TemporalAdjusters.next(dow) else java.time.temporal.TemporalAdjusters.nextOrSame(dow))
                }
            }
            val clock = time?.let { clockOf(it) } ?: base.toLocalTime().withSecond(0).withNano(0)
            val first = parts[i].second.range.first
            val last = parts[end - 1].second.range.last + 1
            val start = java.util.Date.from(date.atTime(clock).atZone(zone).toInstant())
            val unresolved = listOfNotNull(if (day == null) DateTimeUnit.DATE else null, if (time == null) DateTimeUnit.TIME else null)
            val relative = word == "today" || word == "tonight" || word == "tomorrow"
            if (into.none { first < it.endIndex && it.startIndex < last }) {
                into.add(EntityModel(text.substring(first, last), first, last, start, null, unresolved, emptyList(), false, relative, null))
            }
            i = end
        }
    }

    /** The time of day a TIME match names ("5 pm", "5:30 a.m.", "17:00"), or null when it is no valid time. */
    private fun clockOf(m: MatchResult): java.time.LocalTime? {
        var hour = m.groupValues[2].toInt()
        val minute = m.groupValues[3].ifEmpty { "0" }.toInt()
        val half = m.groupValues[4].lowercase().replace(".", "")
        if (minute > 59 || hour > (if (half.isEmpty()) 23 else 12)) return null
        if (half == "pm" && hour < 12) hour += 12 else if (half == "am" && hour == 12) hour = 0
        return java.time.LocalTime.of(hour, minute)
    }

    companion object {
        private val DAY = Regex("(?i)\\b((?:on|next)\\s+)?(today|tonight|tomorrow|monday|tuesday|wednesday|thursday|friday|saturday|sunday)\\b")
        private val TIME = Regex("(?i)\\b(at\\s+)?(\\d{1,2})(?::(\\d{2}))?\\s*(am|pm|a\\.m\\.|p\\.m\\.|(?<=:\\d\\d))(?![\\w:])")
        const val SCS_PACKAGE = "com.samsung.android.scs"
    }
}
