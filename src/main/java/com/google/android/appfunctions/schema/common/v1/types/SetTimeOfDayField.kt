package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and time of day value pair. */
@Suppress("ALL")
public data class SetTimeOfDayField(
  public val namespace: String,
  public val id: String,
  /** The value of the field */
  public val `value`: TimeOfDay,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetTimeOfDayField) return false
    return `value` == other.`value`
  }

  /**
   * Hashes only the value, matching equals; this delegates to the TimeOfDay hash, which also
   * ignores namespace and id.
   */
  override fun hashCode(): Int = Objects.hash(`value`)
}
