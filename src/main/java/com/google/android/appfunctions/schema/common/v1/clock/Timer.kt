/*
 * Holds one timer's state: duration, start time, remaining time, a string timerState, an optional
 * deadline and an optional enabled flag. Equality covers id and every field except namespace, and
 * hashCode uses the same eight fields.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import java.util.Objects

public class Timer(
  val namespace: String,
  val id: String,
  val name: String?,
  val duration: Long,
  val startTime: Long,
  val timerState: String,
  val remainingTime: Long,
  val deadline: Long?,
  val enabled: Boolean?,
) {
  // The namespace is left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is Timer) return false
    // The Long fields compare by value. The nullable deadline and enabled match only when both are
    // null or both hold equal values.
    return this.id == other.id &&
      this.name == other.name &&
      this.duration == other.duration &&
      this.startTime == other.startTime &&
      this.timerState == other.timerState &&
      this.remainingTime == other.remainingTime &&
      this.deadline == other.deadline &&
      this.enabled == other.enabled
  }

  override fun hashCode(): Int {
    return Objects.hash(id, name, duration, startTime, timerState, remainingTime, deadline, enabled)
  }
}
