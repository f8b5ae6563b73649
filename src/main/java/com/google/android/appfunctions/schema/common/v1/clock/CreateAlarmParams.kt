/*
 * Carries the values for creating an alarm, in the same shape as Alarm plus a free-text note.
 * Because id is excluded, two requests with the same time, name, label, repeat days and note are
 * equal even when their ids differ.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import java.util.Objects

public class CreateAlarmParams(
  val namespace: String,
  val id: String,
  val name: String?,
  val time: TimeOfDay,
  val label: String?,
  val repeatDays: DayPattern?,
  val note: String?,
) {
  // Namespace and id are left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is CreateAlarmParams) return false
    return this.name == other.name &&
      this.time == other.time &&
      this.label == other.label &&
      this.repeatDays == other.repeatDays &&
      this.note == other.note
  }

  /**
   * Hashes exactly the five fields that equals compares, which keeps equals and hashCode
   * consistent.
   */
  override fun hashCode(): Int {
    return Objects.hash(name, time, label, repeatDays, note)
  }
}
