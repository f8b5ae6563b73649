package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a float value pair. */
@Suppress("ALL")
public class SetFloatField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a float value */
  @JvmField public val `value`: Float,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetFloatField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
