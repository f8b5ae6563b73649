package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a nullable TimeOfDay value pair. */
@Suppress("ALL")
public data class SetTimeOfDayNullableField(
  public val namespace: String,
  public val id: String,
  /** The value of the field with a nullable TimeOfDay value */
  public val `value`: TimeOfDay?,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetTimeOfDayNullableField) return false
    return `value` == other.`value`
  }

  /**
   * Objects.hash accepts a null value, so a field holding null still gets a stable hash.
   */
  override fun hashCode(): Int = Objects.hash(`value`)
}
