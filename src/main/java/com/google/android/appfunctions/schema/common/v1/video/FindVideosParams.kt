package com.google.android.appfunctions.schema.common.v1.video

import java.util.Objects

/** Parameters for finding videos. */
@Suppress("ALL")
public data class FindVideosParams(
  public val namespace: String,
  public val id: String,
  /** The query string */
  public val query: String?,
  /** The number of videos required */
  public val count: Int,
) {
  // Equality only considers query and count, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is FindVideosParams) return false
    return query == other.query && count == other.count
  }

  /**
   * A null query is allowed and hashes consistently with equals.
   */
  override fun hashCode(): Int = Objects.hash(query, count)
}
