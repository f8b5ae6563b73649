/*
 * Holds inputs for a task search; equals and hashCode use the same six fields, so equal instances
 * share a hash.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

class FindTasksParams(
  val namespace: String,
  val id: String,
  val query: String?,
  val completed: Boolean?,
  val dueAfter: DateTime?,
  val dueBefore: DateTime?,
  val category: String?,
  val limit: Int,
) {
  // Equality ignores namespace and id.
  override fun equals(other: Any?): Boolean {
    if (other !is FindTasksParams) return false
    // Nullable fields match when both are null: two params with every optional field null and
    // limit 20 are equal.
    return query == other.query &&
      completed == other.completed &&
      dueAfter == other.dueAfter &&
      dueBefore == other.dueBefore &&
      category == other.category &&
      limit == other.limit
  }

  override fun hashCode(): Int =
    Objects.hash(query, completed, dueAfter, dueBefore, category, limit)
}
