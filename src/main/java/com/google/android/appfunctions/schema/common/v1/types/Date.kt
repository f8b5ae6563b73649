package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A calendar date; the month is 1-based. */
@Suppress("ALL")
public class Date(
  @JvmField public val namespace: String,
  /** The year of the Date */
  @JvmField public val year: Int,
  /** The month of the Date, 1 to 12 */
  @JvmField public val month: Int,
  @JvmField public val id: String,
  /** The day of the month of the Date */
  @JvmField public val day: Int,
) {
  // Equality only considers the date components, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is Date) return false
    return year == other.year && month == other.month && day == other.day
  }

  override fun hashCode(): Int = Objects.hash(year, month, day)

  override fun toString(): String = "Date(year=$year, month=$month, day=$day)"
}
