/*
 * Wraps a list of DayPattern values to set. Equality and hashing ignore namespace and id and
 * depend only on the list.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import java.util.Objects

public class SetDayPatternListField(
  val namespace: String,
  val id: String,
  val `value`: List<DayPattern>,
) {
  override fun equals(other: Any?): Boolean {
    if (other !is SetDayPatternListField) return false
    // List equality checks the elements in order, so [a, b] and [b, a] are unequal, and two empty
    // lists are equal.
    return this.value == other.value
  }

  override fun hashCode(): Int {
    return Objects.hash(value)
  }
}
