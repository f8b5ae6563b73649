package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a int value pair. */
@Suppress("ALL")
public class SetIntField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a int value */
  @JvmField public val `value`: Int,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetIntField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
