package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and value pair where the value is an ordered list of TimeOfDay. */
@Suppress("ALL")
public data class SetTimeOfDayListField(
  public val namespace: String,
  public val id: String,
  /** The value of the field with ordered list of TimeOfDay */
  public val `value`: List<TimeOfDay>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetTimeOfDayListField) return false
    // Compares element by element in order, using TimeOfDay equality, which ignores each element's
    // namespace and id.
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
