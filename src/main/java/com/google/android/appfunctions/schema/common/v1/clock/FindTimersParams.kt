/*
 * Carries a query for timers, filtered by name, label and a string state, with an Int count.
 * equals and hashCode compare these four fields.
 */
package com.google.android.appfunctions.schema.common.v1.clock

import java.util.Objects

public class FindTimersParams(
  val namespace: String,
  val id: String,
  val name: String?,
  val label: String?,
  val count: Int,
  val state: String?,
) {
  // Namespace and id are left out of equality.
  override fun equals(other: Any?): Boolean {
    if (other !is FindTimersParams) return false
    return this.name == other.name &&
      this.label == other.label &&
      this.count == other.count &&
      this.state == other.state
  }

  override fun hashCode(): Int {
    // A null filter adds a fixed contribution to the hash, so queries that leave the same filters
    // null still hash alike.
    return Objects.hash(name, label, count, state)
  }
}
