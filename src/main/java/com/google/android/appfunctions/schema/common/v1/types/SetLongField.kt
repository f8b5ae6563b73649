package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a long value pair. */
@Suppress("ALL")
public class SetLongField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a long value */
  @JvmField public val `value`: Long,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetLongField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
