package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a list of float values pair. */
@Suppress("ALL")
public class SetFloatListField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a list of float values */
  @JvmField public val `value`: List<Float>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetFloatListField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
