/*
 * Describes an edit to the timer named by timerId. Each of the optional new name (which may itself
 * hold null), Long duration and string state sits in its own nullable wrapper.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import com.google.android.appfunctions.schema.common.v1.types.SetLongField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

public class UpdateTimerParams(
  val namespace: String,
  val id: String,
  val timerId: String,
  val name: SetStringNullableField?,
  val duration: SetLongField?,
  val state: SetStringField?,
) {
  // Namespace and id are left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is UpdateTimerParams) return false
    // Wrapper fields compare through their own equals. Two requests that both leave duration null
    // match, but a null duration and a SetLongField do not.
    return this.timerId == other.timerId &&
      this.name == other.name &&
      this.duration == other.duration &&
      this.state == other.state
  }

  override fun hashCode(): Int {
    return Objects.hash(timerId, name, duration, state)
  }
}
