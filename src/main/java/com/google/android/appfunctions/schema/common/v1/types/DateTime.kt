package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A date and a time of day in a time zone; the zone may be missing. */
@Suppress("ALL")
public class DateTime(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The time zone id of the DateTime */
  @JvmField public val timeZone: String?,
  /** The date of the DateTime */
  @JvmField public val date: Date,
  /** The time of day of the DateTime */
  @JvmField public val timeOfDay: TimeOfDay,
) {
  // Equality only considers the time zone, date and time, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is DateTime) return false
    return timeZone == other.timeZone && date == other.date && timeOfDay == other.timeOfDay
  }

  override fun hashCode(): Int = Objects.hash(timeZone, date, timeOfDay)

  override fun toString(): String = "DateTime(timeZone=$timeZone, date=$date, timeOfDay=$timeOfDay)"
}
