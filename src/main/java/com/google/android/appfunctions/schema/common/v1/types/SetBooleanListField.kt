package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a list of boolean values pair. */
@Suppress("ALL")
public class SetBooleanListField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a list of boolean values */
  @JvmField public val `value`: List<Boolean>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetBooleanListField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
