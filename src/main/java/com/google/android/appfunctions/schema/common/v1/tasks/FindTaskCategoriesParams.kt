/*
 * Holds inputs for a task category search, compared by query and limit only.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import java.util.Objects

class FindTaskCategoriesParams(
  val namespace: String,
  val id: String,
  val query: String?,
  val limit: Int,
) {
  // Equality ignores namespace and id.
  override fun equals(other: Any?): Boolean {
    if (other !is FindTaskCategoriesParams) return false
    // Two searches with a null query and limit 10 are equal whatever their ids.
    return query == other.query && limit == other.limit
  }

  override fun hashCode(): Int = Objects.hash(query, limit)
}
