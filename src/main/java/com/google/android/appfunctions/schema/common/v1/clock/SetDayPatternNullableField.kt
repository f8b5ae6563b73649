/*
 * Wraps a DayPattern that may be null. This lets a value be set either to a pattern or to none,
 * and equality rests on value alone.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import java.util.Objects

public class SetDayPatternNullableField(
  val namespace: String,
  val id: String,
  val `value`: DayPattern?,
) {
  override fun equals(other: Any?): Boolean {
    if (other !is SetDayPatternNullableField) return false
    // Two wrappers that both hold null are equal and hash to the same value.
    return this.value == other.value
  }

  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
