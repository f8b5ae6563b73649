/*
 * Holds inputs for creating a task, compared by every field except namespace and id; equals and
 * hashCode cover the same eight fields, so equal instances hash alike.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

class CreateTaskParams(
  val namespace: String,
  val id: String,
  val title: String,
  val description: String?,
  val completed: Boolean?,
  val dueDate: DateTime?,
  val starred: Boolean?,
  val location: String?,
  val notes: String?,
  val tag: String?,
) {
  // Equality ignores namespace and id.
  override fun equals(other: Any?): Boolean {
    // The class is final, so this check admits only CreateTaskParams and rejects null, keeping
    // equals symmetric.
    if (other !is CreateTaskParams) return false
    return title == other.title &&
      description == other.description &&
      completed == other.completed &&
      dueDate == other.dueDate &&
      starred == other.starred &&
      location == other.location &&
      notes == other.notes &&
      tag == other.tag
  }

  override fun hashCode(): Int =
    Objects.hash(title, description, completed, dueDate, starred, location, notes, tag)
}
