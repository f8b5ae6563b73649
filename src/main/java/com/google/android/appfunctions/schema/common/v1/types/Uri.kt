package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A URI in the form of a string. */
@Suppress("ALL")
public data class Uri(
  public val namespace: String,
  public val id: String,
  /** A string in the form of a uri */
  public val uri: String,
) {
  // Equality only considers the uri string, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is Uri) return false
    // Exact string comparison, so case or encoding differences make two values unequal.
    return uri == other.uri
  }

  override fun hashCode(): Int = Objects.hash(uri)
}
