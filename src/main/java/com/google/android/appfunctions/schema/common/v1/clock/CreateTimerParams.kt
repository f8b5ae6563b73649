/*
 * Carries the values for creating a timer: a Long duration plus an optional name, label and note.
 * equals and hashCode cover these same four fields.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import java.util.Objects

public class CreateTimerParams(
  val namespace: String,
  val id: String,
  val duration: Long,
  val name: String?,
  val label: String?,
  val note: String?,
) {
  // Namespace and id are left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is CreateTimerParams) return false
    // duration is a primitive Long, so it is compared by value and is never null.
    return this.name == other.name &&
      this.duration == other.duration &&
      this.label == other.label &&
      this.note == other.note
  }

  override fun hashCode(): Int {
    return Objects.hash(name, duration, label, note)
  }
}
