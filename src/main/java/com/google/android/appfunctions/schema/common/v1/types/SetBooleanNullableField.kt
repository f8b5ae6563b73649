package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a nullable boolean value pair. */
@Suppress("ALL")
public class SetBooleanNullableField(
  @JvmField public val namespace: String,
  /** The value of the field with a nullable boolean value */
  @JvmField public val `value`: Boolean?,
  @JvmField public val id: String,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetBooleanNullableField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
