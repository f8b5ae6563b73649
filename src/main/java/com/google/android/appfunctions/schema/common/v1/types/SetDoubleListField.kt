package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a list of double values pair. */
@Suppress("ALL")
public class SetDoubleListField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a list of double values */
  @JvmField public val `value`: List<Double>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetDoubleListField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
