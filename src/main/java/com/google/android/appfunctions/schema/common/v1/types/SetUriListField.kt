package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and value pair where the value is an ordered list of Uri. */
@Suppress("ALL")
public data class SetUriListField(
  public val namespace: String,
  public val id: String,
  /** The value of the field with ordered list of Uri */
  public val `value`: List<Uri>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetUriListField) return false
    // Ordered comparison; each Uri is compared only by its uri string.
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
