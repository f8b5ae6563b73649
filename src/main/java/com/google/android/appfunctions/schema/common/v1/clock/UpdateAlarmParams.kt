/*
 * Describes an edit to the alarm named by alarmId. Each changeable field is an optional Set*Field
 * wrapper, so a null wrapper is distinct from a SetStringNullableField or
 * SetDayPatternNullableField that holds a null value.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetTimeOfDayField
import java.util.Objects

public class UpdateAlarmParams(
  val namespace: String,
  val id: String,
  val alarmId: String,
  val name: SetStringNullableField?,
  val time: SetTimeOfDayField?,
  val label: SetStringNullableField?,
  val repeatDays: SetDayPatternNullableField?,
) {
  // Namespace and id are left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is UpdateAlarmParams) return false
    // alarmId takes part in equality, not id, so edits aimed at different alarms never match.
    return this.alarmId == other.alarmId &&
      this.name == other.name &&
      this.time == other.time &&
      this.label == other.label &&
      this.repeatDays == other.repeatDays
  }

  override fun hashCode(): Int {
    return Objects.hash(alarmId, name, time, label, repeatDays)
  }
}
