/*
 * Holds update inputs for the category named by taskCategoryId, through optional title and taskIds
 * patches; equality and hash cover those three fields.
 */
package com.google.android.appfunctions.schema.common.v1.tasks

import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField
import java.util.Objects

class UpdateTaskCategoryParams(
  val namespace: String,
  val id: String,
  val taskCategoryId: String,
  val titlePatch: SetStringField?,
  val taskIdsPatch: SetStringListField?,
) {
  // Equality ignores namespace and id.
  override fun equals(other: Any?): Boolean {
    if (other !is UpdateTaskCategoryParams) return false
    // Patches compare with their own equals; a null patch matches only another null patch.
    return taskCategoryId == other.taskCategoryId &&
      titlePatch == other.titlePatch &&
      taskIdsPatch == other.taskIdsPatch
  }

  override fun hashCode(): Int = Objects.hash(taskCategoryId, titlePatch, taskIdsPatch)
}
