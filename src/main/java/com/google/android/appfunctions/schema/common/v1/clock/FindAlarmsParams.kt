/*
 * Carries a query for alarms. It has an optional DateTime window, filters on label, name and
 * repeat days, an Int limit, and a page token that comes with the request.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

public class FindAlarmsParams(
  val namespace: String,
  val id: String,
  val startTime: DateTime?,
  val endTime: DateTime?,
  val label: String?,
  val name: String?,
  val repeatDays: DayPattern?,
  val limit: Int,
  val pageToken: String?,
) {
  // Namespace and id are left out of equality.
  override fun equals(other: Any?): Boolean {
    // All seven query fields take part, so two requests that differ only in pageToken, such as one
    // with a null token and one with a token, are unequal.
    if (other !is FindAlarmsParams) return false
    return this.startTime == other.startTime &&
      this.endTime == other.endTime &&
      this.label == other.label &&
      this.name == other.name &&
      this.repeatDays == other.repeatDays &&
      this.limit == other.limit &&
      this.pageToken == other.pageToken
  }

  override fun hashCode(): Int {
    // Uses the same seven fields as equals; limit is boxed to an Integer when passed to
    // Objects.hash.
    return Objects.hash(startTime, endTime, label, name, repeatDays, limit, pageToken)
  }
}
