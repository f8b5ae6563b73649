package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a list of DateTime values pair. */
@Suppress("ALL")
public class SetDateTimeListField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a list of DateTime values */
  @JvmField public val `value`: List<DateTime>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetDateTimeListField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
