/*
 * Holds one alarm as a value: an id, an optional name and label, a TimeOfDay and an optional
 * DayPattern. equals and hashCode use the same five fields, so equal alarms always hash alike.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.schema.common.v1.types.TimeOfDay
import java.util.Objects

public class Alarm(
  val namespace: String,
  val id: String,
  val name: String?,
  val time: TimeOfDay,
  val label: String?,
  val repeatDays: DayPattern?,
) {
  // The namespace is left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is Alarm) return false
    // repeatDays is compared through DayPattern.equals, which ignores that pattern's own namespace
    // and id.
    return this.id == other.id &&
      this.name == other.name &&
      this.time == other.time &&
      this.label == other.label &&
      this.repeatDays == other.repeatDays
  }

  override fun hashCode(): Int {
    return Objects.hash(id, name, time, label, repeatDays)
  }
}
