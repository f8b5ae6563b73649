// Stand-in for the maker's SCS text SDK class com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor: entity
// extraction (date/time, address, URL ...) done by the device's "com.samsung.android.scs" service. That service is not
// here: `available` says whether its package is installed, isSupported is false without it, and extract finds only
// the entities that need no service (URLs, e-mail addresses and phone numbers, by android.util.Patterns); every other
// type (date/time, addresses ...) yields nothing.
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

    companion object {
        const val SCS_PACKAGE = "com.samsung.android.scs"
    }
}
