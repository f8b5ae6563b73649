/*
 * Holds an optional time range for each of the seven weekdays; a null day has no range. Equality
 * ignores namespace and id and compares the days one by one, so the same range set on a different
 * day is not equal.
 */
package com.google.android.appfunctions.schema.common.v1.maps

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDayRange
import java.util.Objects

/** Specifies time ranges for each day of the week. */
class OpeningHours(
    val namespace: String,
    val id: String,
    val monday: TimeOfDayRange?,
    val tuesday: TimeOfDayRange?,
    val wednesday: TimeOfDayRange?,
    val thursday: TimeOfDayRange?,
    val friday: TimeOfDayRange?,
    val saturday: TimeOfDayRange?,
    val sunday: TimeOfDayRange?,
) {
    // namespace and id are not part of equality.
    override fun equals(other: Any?): Boolean =
        other is OpeningHours &&
            monday == other.monday &&
            tuesday == other.tuesday &&
            wednesday == other.wednesday &&
            thursday == other.thursday &&
            friday == other.friday &&
            saturday == other.saturday &&
            sunday == other.sunday

    /**
     * Hashes the days in Monday-to-Sunday order, as equals compares them. Because position counts,
     * moving a range from monday to tuesday usually changes the hash.
     */
    override fun hashCode(): Int =
        Objects.hash(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
}
