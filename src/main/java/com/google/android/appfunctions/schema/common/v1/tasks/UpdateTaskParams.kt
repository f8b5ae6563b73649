/*
 * Holds update inputs for the task named by taskId, carrying six optional patch objects; equals
 * and hashCode both cover taskId and all six patches, keeping them consistent.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetDateTimeNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

class UpdateTaskParams(
  val namespace: String,
  val id: String,
  val taskId: String,
  val titlePatch: SetStringField?,
  val descriptionPatch: SetStringNullableField?,
  val completedPatch: SetBooleanNullableField?,
  val dueDatePatch: SetDateTimeNullableField?,
  val starredPatch: SetBooleanNullableField?,
  val locationPatch: SetStringNullableField?,
) {
  // Equality ignores namespace and id.
  override fun equals(other: Any?): Boolean {
    if (other !is UpdateTaskParams) return false
    // Patches compare through their own equals, so a null patch differs from any non-null one; two
    // requests for the same taskId with every patch null are equal even with different ids.
    return taskId == other.taskId &&
      titlePatch == other.titlePatch &&
      descriptionPatch == other.descriptionPatch &&
      completedPatch == other.completedPatch &&
      dueDatePatch == other.dueDatePatch &&
      starredPatch == other.starredPatch &&
      locationPatch == other.locationPatch
  }

  /**
   * Objects.hash accepts the null patches.
   */
  override fun hashCode(): Int =
    Objects.hash(
      taskId,
      titlePatch,
      descriptionPatch,
      completedPatch,
      dueDatePatch,
      starredPatch,
      locationPatch,
    )
}
