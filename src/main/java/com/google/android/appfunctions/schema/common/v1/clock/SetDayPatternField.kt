/*
 * Wraps a required DayPattern as a value to set. Equality and hashing rest on that pattern alone,
 * not on namespace or id.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import java.util.Objects

public class SetDayPatternField(
  val namespace: String,
  val id: String,
  val `value`: DayPattern,
) {
  override fun equals(other: Any?): Boolean {
    if (other !is SetDayPatternField) return false
    return this.value == other.value
  }

  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
