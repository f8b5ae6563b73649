/*
 * Models a task as a value whose equality and hash cover id and every content field except
 * namespace, so tasks with the same id but another namespace are equal.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/**
 * Only id and title must be given; the other parameters have defaults, and the nullable ones
 * default to null.
 */
class Task(
  val namespace: String = "",
  val id: String,
  val title: String,
  val description: String? = null,
  val completed: Boolean? = null,
  val location: String? = null,
  val dueDate: DateTime? = null,
  val starred: Boolean? = null,
  val notes: String? = null,
) {
  // Equality ignores namespace.
  override fun equals(other: Any?): Boolean {
    if (other !is Task) return false
    return id == other.id &&
      title == other.title &&
      description == other.description &&
      completed == other.completed &&
      location == other.location &&
      dueDate == other.dueDate &&
      starred == other.starred &&
      notes == other.notes
  }

  override fun hashCode(): Int =
    Objects.hash(id, title, description, completed, location, dueDate, starred, notes)
}
