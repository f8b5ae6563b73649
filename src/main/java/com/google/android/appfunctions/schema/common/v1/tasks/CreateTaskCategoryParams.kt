/*
 * Holds inputs for creating a task category; equals and hashCode use only title and taskIds.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import java.util.Objects

class CreateTaskCategoryParams(
  val namespace: String,
  val id: String,
  val title: String,
  val taskIds: List<String>,
) {
  // Equality ignores namespace and id.
  override fun equals(other: Any?): Boolean {
    if (other !is CreateTaskCategoryParams) return false
    // taskIds compare in order, so [a, b] and [b, a] differ.
    return title == other.title && taskIds == other.taskIds
  }

  override fun hashCode(): Int = Objects.hash(title, taskIds)
}
