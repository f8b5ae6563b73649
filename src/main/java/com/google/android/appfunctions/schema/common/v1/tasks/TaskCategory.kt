/*
 * Models a task category whose equality and hash use id, title, the ordered taskIds list and
 * expanded.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import java.util.Objects

class TaskCategory(
  val namespace: String = "",
  val id: String,
  val title: String,
  val taskIds: List<String>,
  val expanded: Boolean? = null,
) {
  // Equality ignores namespace.
  override fun equals(other: Any?): Boolean {
    if (other !is TaskCategory) return false
    // A null expanded equals only another null, not false.
    return id == other.id &&
      title == other.title &&
      taskIds == other.taskIds &&
      expanded == other.expanded
  }

  override fun hashCode(): Int = Objects.hash(id, title, taskIds, expanded)
}
