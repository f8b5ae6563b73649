package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and Uri value pair. */
@Suppress("ALL")
public data class SetUriField(
  public val namespace: String,
  public val id: String,
  /** The value of the field */
  public val `value`: Uri,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetUriField) return false
    return `value` == other.`value`
  }

  /**
   * Hashes only the value, matching equals, which ignores namespace and id.
   */
  override fun hashCode(): Int = Objects.hash(`value`)
}
