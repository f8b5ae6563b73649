/*
 * Describes one advance alert as an offset and unit before a base time, with an optional minute
 * adjustment, serialized by Gson under short keys. getAlertTimeInMillis turns it into an epoch
 * time, and toComparisonKey gives a value that ignores version.
 */
package com.samsung.android.app.reminder.model.type

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale

data class PreNotify(
    @Expose
    @SerializedName("val")
    var offset: Int,
    @Expose
    @SerializedName("u")
    var unit: String,
    @Expose
    @SerializedName("ver")
    var version: Int = 1,
    @Expose
    @SerializedName("e")
    var exactTime: Long? = null
) {
    /**
     * Subtracts in the system default zone, so days, months and years follow calendar rules. The
     * unit match ignores case, and an unknown unit starts from the epoch instead of baseTime.
     */
    fun getAlertTimeInMillis(baseTime: Long): Long {
        var dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(baseTime), ZoneId.systemDefault())

        dateTime = when (unit.lowercase(Locale.ROOT)) {
            "m" -> dateTime.minusMinutes(offset.toLong())
            "h" -> dateTime.minusHours(offset.toLong())
            "d" -> dateTime.minusDays(offset.toLong())
            "w" -> dateTime.minusWeeks(offset.toLong())
            "mo" -> dateTime.minusMonths(offset.toLong())
            "y" -> dateTime.minusYears(offset.toLong())
            else -> ZonedDateTime.ofInstant(Instant.ofEpochMilli(0), ZoneId.systemDefault())
        }

        // exactTime is added as minutes after the subtraction. For example, base 10:00 with offset
        // 1 and unit d gives the previous day at 10:00, and exactTime 30 makes it 10:30.
        if (exactTime != null) {
            dateTime = dateTime.plusMinutes(exactTime ?: 0)
        }

        return dateTime.toInstant().toEpochMilli()
    }

    /**
     * Fixes version at 1 and exactTime at null.
     */
    constructor(offset: Int, unit: String) : this(offset, unit, 1, null)

    constructor(offset: Int, unit: String, version: Int) : this(offset, unit, version, null)

    /**
     * Equality key that leaves out version, so alerts differing only in version compare equal.
     */
    data class PreNotifyComparisonKey(
        val offset: Int,
        val unit: String,
        val exactTime: Long?
    )

    fun toComparisonKey(): PreNotifyComparisonKey {
        return PreNotifyComparisonKey(offset, unit, exactTime)
    }
}
