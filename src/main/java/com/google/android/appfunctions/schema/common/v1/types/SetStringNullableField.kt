package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a nullable string value pair. */
@Suppress("ALL")
public data class SetStringNullableField(
  public val namespace: String,
  public val id: String,
  /** The value of the field with a nullable string value */
  public val `value`: String?,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetStringNullableField) return false
    // Two fields holding null values compare equal regardless of their namespace and id.
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
