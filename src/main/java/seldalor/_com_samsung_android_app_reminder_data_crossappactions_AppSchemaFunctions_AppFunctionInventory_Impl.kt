/*
 * Declares, as fixed data, which task and category operations the app exposes as app functions and
 * describes each one's single parameter and return type. Eleven entries are built once when the
 * class is constructed: six reference methods of TaskFunctions and five reference
 * CategoryFunctions, and each has one parameter, sits in the namespace
 * "androidx.appsearch.functions" and is enabled by default. Every data type descriptor names a
 * schema class when its type code is 3 and passes null when the code is 8 or 9. Callers read
 * either the function-keyed map directly or the id-keyed copy that getInventory derives from it,
 * and no state changes after construction.
 */
package seldalor

import com.google.android.appfunctions.AppFunctionDataTypeMetadata
import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.AppFunctionParameterMetadata
import com.google.android.appfunctions.internal.AppFunctionInventory
import com.samsung.android.app.reminder.data.crossappactions.CategoryFunctions
import com.samsung.android.app.reminder.data.crossappactions.TaskFunctions

/**
 * Ids follow the pattern package, then "#", then class and method joined by "_", and parameter and
 * return descriptors add "#PARAMETER_TYPE" or "#RETURN_TYPE". For example, showTask has the id
 * "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask" and the return
 * type id "…#TaskFunctions_showTask#RETURN_TYPE". A new entry needs an id that no other entry
 * uses, because associateBy in getInventory keeps only the last metadata for a repeated id and
 * would silently drop the earlier function. All eleven current ids differ, so the inventory has
 * eleven entries. getInventory builds a new map on every call rather than caching one.
 */
public class `_com_samsung_android_app_reminder_data_crossappactions_AppSchemaFunctions_AppFunctionInventory_Impl` :
    AppFunctionInventory {
  // Each app function reference mapped to its metadata, in declaration order.
  val functionToMetadataMap: Map<Function<Any>, AppFunctionMetadata> = mapOf(
      (TaskFunctions::createTask as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask",
          namespace = "androidx.appsearch.functions", enabledByDefault =
              true, description = "Reminder createTask", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "createTaskParams", namespace = "androidx.appsearch.functions",
                  id = "createTaskParams", description = "",
                  parameterType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 3, false, false,
                      "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams"
                  )
              )
          ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (TaskFunctions::showTask as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask",
          namespace = "androidx.appsearch.functions", enabledByDefault =
              true, description = "Reminder showTask", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "taskId", namespace = "androidx.appsearch.functions", id = "taskId",
                  description = "", parameterType = AppFunctionDataTypeMetadata(
                  "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask#PARAMETER_TYPE",
                  "androidx.appsearch.functions", 8, false, false, null
              )
              )
          ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask#RETURN_TYPE",
              "androidx.appsearch.functions", 9, false, false, null
          )
      ),
      (TaskFunctions::updateTask as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask",
          namespace = "androidx.appsearch.functions", enabledByDefault =
              true, description = "Reminder updateTask", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "updateTaskParams", namespace = "androidx.appsearch.functions",
                  id = "updateTaskParams", description = "",
                  parameterType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 3, false, false,
                      "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams"
                  )
              )
          ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (TaskFunctions::findTasks as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks",
          namespace = "androidx.appsearch.functions", enabledByDefault =
              true, description = "Reminder findTasks", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "findTasksParams", namespace = "androidx.appsearch.functions",
                  id = "findTasksParams", description = "",
                  parameterType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 3, false, false,
                      "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams"
                  )
              )
          ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks#RETURN_TYPE",
              "androidx.appsearch.functions", 3, true, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (TaskFunctions::deleteTasks as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks",
          namespace = "androidx.appsearch.functions", enabledByDefault =
              true, description = "Reminder deleteTasks", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "taskIds", namespace = "androidx.appsearch.functions",
                  id = "taskIds", description = "",
                  parameterType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 8, true, false, null
                  )
              )
          ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks#RETURN_TYPE",
              "androidx.appsearch.functions", 8, true, false, null
          )
      ),
      (TaskFunctions::getTasks as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks",
          namespace = "androidx.appsearch.functions", enabledByDefault =
              true, description = "Reminder getTasks", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "taskIds", namespace = "androidx.appsearch.functions",
                  id = "taskIds", description = "",
                  parameterType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 8, true, false, null
                  )
              )
          ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks#RETURN_TYPE",
              "androidx.appsearch.functions", 3, true, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (CategoryFunctions::createTaskCategory as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory",
          namespace = "androidx.appsearch.functions",
          enabledByDefault = true, description = "Reminder createCategory", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "createTaskCategoryParams",
                      namespace = "androidx.appsearch.functions",
                      id = "createTaskCategoryParams", description = "",
                      parameterType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 3, false, false,
                          "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams")
                  )
              ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory")
      ),
      (CategoryFunctions::showTaskCategory as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory",
          namespace = "androidx.appsearch.functions",
          enabledByDefault = true, description = "Reminder showTaskCategory", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "taskCategoryId", namespace = "androidx.appsearch.functions",
                      id = "taskCategoryId", description = "",
                      parameterType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 8, false, false, null
                      )
                  )
              ),
          returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory#RETURN_TYPE",
              "androidx.appsearch.functions", 9, false, false, null
          )
      ),
      (CategoryFunctions::updateTaskCategory as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory",
          namespace = "androidx.appsearch.functions",
          enabledByDefault = true, description = "Reminder updateTaskCategory", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "updateTaskCategoryParams", namespace =
                          "androidx.appsearch.functions",
                      id = "updateTaskCategoryParams", description = "",
                      parameterType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 3, false, false,
                          "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams")
                  )
              ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory")
      ),
      (CategoryFunctions::findTaskCategories as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories",
          namespace = "androidx.appsearch.functions",
          enabledByDefault = true, description = "Reminder findTaskCategories", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "findTaskCategoriesParams", namespace =
                          "androidx.appsearch.functions",
                      id = "findTaskCategoriesParams", description = "",
                      parameterType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 3, false, false,
                          "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams")
                  )
              ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories#RETURN_TYPE",
              "androidx.appsearch.functions", 3, true, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory"
          )
      ),
      (CategoryFunctions::deleteTaskCategories as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories",
          namespace = "androidx.appsearch.functions",
          enabledByDefault = true, description = "Reminder deleteTaskCategories", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "taskCategoryIds", namespace = "androidx.appsearch.functions",
                      id = "taskCategoryIds", description = "",
                      parameterType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 8, true, false, null
                      )
                  )
              ), returnType = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories#RETURN_TYPE",
              "androidx.appsearch.functions", 8, true, false, null
          )
      )
  )

  /** The same metadata keyed by function id, the key the aggregate inventory merges on. */
  override fun getInventory(): Map<*, *> = functionToMetadataMap.values.associateBy { it.id }
}
