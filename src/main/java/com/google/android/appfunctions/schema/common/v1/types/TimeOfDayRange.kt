package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A time range between start and end. */
@Suppress("ALL")
public data class TimeOfDayRange(
  public val namespace: String,
  public val id: String,
  /** Start time */
  public val start: TimeOfDay?,
  /** End time */
  public val end: TimeOfDay?,
) {
  // Equality only considers start and end, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is TimeOfDayRange) return false
    // A null start or end equals only another null in the same position.
    return start == other.start && end == other.end
  }

  /**
   * Objects.hash accepts null bounds, so open-ended ranges still hash.
   */
  override fun hashCode(): Int = Objects.hash(start, end)
}
