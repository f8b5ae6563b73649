package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a nullable Uri value pair. */
@Suppress("ALL")
public data class SetUriNullableField(
  public val namespace: String,
  public val id: String,
  /** The value of the field with a nullable Uri value */
  public val `value`: Uri?,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetUriNullableField) return false
    return `value` == other.`value`
  }

  /**
   * Objects.hash accepts a null value, so two fields holding null hash alike.
   */
  override fun hashCode(): Int = Objects.hash(`value`)
}
