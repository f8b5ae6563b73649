package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and value pair where the value is an ordered list of strings. */
@Suppress("ALL")
public data class SetStringListField(
  public val namespace: String,
  public val id: String,
  /** The value of the field with an ordered list of strings */
  public val `value`: List<String>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetStringListField) return false
    // List equality is ordered and element-wise, so the same strings in another order are not
    // equal.
    return `value` == other.`value`
  }

  /**
   * Hashes only the value so that objects equal under equals share a hash even when namespace or
   * id differ.
   */
  override fun hashCode(): Int = Objects.hash(`value`)
}
