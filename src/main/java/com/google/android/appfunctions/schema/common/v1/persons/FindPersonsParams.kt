/*
 * Holds an optional query and a maxResults count beside namespace and id; equality and hashing use
 * only query and maxResults.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class FindPersonsParams
public constructor(
  public val namespace: String,
  public val id: String,
  public val query: String?,
  public val maxResults: Int,
) {
  override fun equals(other: Any?): Boolean =
    other is FindPersonsParams && query == other.query && maxResults == other.maxResults

  override fun hashCode(): Int = Objects.hash(query, maxResults)
}
