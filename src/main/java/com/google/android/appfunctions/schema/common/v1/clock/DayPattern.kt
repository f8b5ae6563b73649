/*
 * Describes a repeat pattern as an optional Date and label. Two patterns match when both fields
 * are equal, with null matching only null.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.schema.common.v1.types.Date
import java.util.Objects

public class DayPattern(
  val namespace: String,
  val id: String,
  val date: Date?,
  val label: String?,
) {
  // Namespace and id are left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is DayPattern) return false
    // Alarm, CreateAlarmParams, FindAlarmsParams and the SetDayPattern wrappers all compare
    // patterns through this method.
    return this.date == other.date && this.label == other.label
  }

  override fun hashCode(): Int {
    return Objects.hash(date, label)
  }
}
