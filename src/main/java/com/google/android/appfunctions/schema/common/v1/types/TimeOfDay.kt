package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A time of day. */
@Suppress("ALL")
public data class TimeOfDay(
  public val namespace: String,
  public val id: String,
  /** The hour of the TimeOfDay */
  public val hour: Int,
  /** The minute of the TimeOfDay */
  public val minute: Int,
  /** The second of the TimeOfDay */
  public val second: Int,
  /** The nanosecond of the TimeOfDay in addition to hour, minute and second */
  public val nano: Int,
) {
  // Equality only considers the time components, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is TimeOfDay) return false
    // Components are compared as stored, with no normalisation, so 0:60 differs from 1:00.
    return hour == other.hour && minute == other.minute && second == other.second &&
      nano == other.nano
  }

  /**
   * Hashes the same four components that equals compares, so equal times share a hash.
   */
  override fun hashCode(): Int = Objects.hash(hour, minute, second, nano)
}
