package seldalor

import com.google.android.appfunctions.AppFunctionDataTypeMetadata
import com.google.android.appfunctions.AppFunctionMetadata
import com.google.android.appfunctions.AppFunctionParameterMetadata
import com.google.android.appfunctions.internal.AppFunctionInventory
import com.samsung.android.app.reminder.data.crossappactions.CategoryFunctions
import com.samsung.android.app.reminder.data.crossappactions.TaskFunctions

public class `_com_samsung_android_app_reminder_data_crossappactions_AppSchemaFunctions_AppFunctionInventory_Impl` :
    AppFunctionInventory {
  // Each app function reference mapped to its metadata, in declaration order.
  override val functionToMetadataMap: Map<Function<Any>, AppFunctionMetadata> = mapOf(
      (TaskFunctions::createTask as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask",
          packageName = "androidx.appsearch.functions", isEnabledByDefault =
              true, description = "Reminder createTask", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "createTaskParams", packageName = "androidx.appsearch.functions",
                  dataTypeId = "createTaskParams", description = "",
                  dataType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 3, false, false,
                      "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams"
                  )
              )
          ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (TaskFunctions::showTask as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask",
          packageName = "androidx.appsearch.functions", isEnabledByDefault =
              true, description = "Reminder showTask", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "taskId", packageName = "androidx.appsearch.functions", dataTypeId = "taskId",
                  description = "", dataType = AppFunctionDataTypeMetadata(
                  "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask#PARAMETER_TYPE",
                  "androidx.appsearch.functions", 8, false, false, null
              )
              )
          ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask#RETURN_TYPE",
              "androidx.appsearch.functions", 9, false, false, null
          )
      ),
      (TaskFunctions::updateTask as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask",
          packageName = "androidx.appsearch.functions", isEnabledByDefault =
              true, description = "Reminder updateTask", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "updateTaskParams", packageName = "androidx.appsearch.functions",
                  dataTypeId = "updateTaskParams", description = "",
                  dataType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 3, false, false,
                      "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams"
                  )
              )
          ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (TaskFunctions::findTasks as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks",
          packageName = "androidx.appsearch.functions", isEnabledByDefault =
              true, description = "Reminder findTasks", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "findTasksParams", packageName = "androidx.appsearch.functions",
                  dataTypeId = "findTasksParams", description = "",
                  dataType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 3, false, false,
                      "com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams"
                  )
              )
          ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks#RETURN_TYPE",
              "androidx.appsearch.functions", 3, true, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (TaskFunctions::deleteTasks as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks",
          packageName = "androidx.appsearch.functions", isEnabledByDefault =
              true, description = "Reminder deleteTasks", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "taskIds", packageName = "androidx.appsearch.functions",
                  dataTypeId = "taskIds", description = "",
                  dataType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 8, true, false, null
                  )
              )
          ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks#RETURN_TYPE",
              "androidx.appsearch.functions", 8, true, false, null
          )
      ),
      (TaskFunctions::getTasks as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks",
          packageName = "androidx.appsearch.functions", isEnabledByDefault =
              true, description = "Reminder getTasks", parameters = listOf(
              AppFunctionParameterMetadata(
                  name = "taskIds", packageName = "androidx.appsearch.functions",
                  dataTypeId = "taskIds", description = "",
                  dataType = AppFunctionDataTypeMetadata(
                      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks#PARAMETER_TYPE",
                      "androidx.appsearch.functions", 8, true, false, null
                  )
              )
          ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks#RETURN_TYPE",
              "androidx.appsearch.functions", 3, true, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.Task"
          )
      ),
      (CategoryFunctions::createTaskCategory as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory",
          packageName = "androidx.appsearch.functions",
          isEnabledByDefault = true, description = "Reminder createCategory", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "createTaskCategoryParams",
                      packageName = "androidx.appsearch.functions",
                      dataTypeId = "createTaskCategoryParams", description = "",
                      dataType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 3, false, false,
                          "com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams")
                  )
              ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory")
      ),
      (CategoryFunctions::showTaskCategory as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory",
          packageName = "androidx.appsearch.functions",
          isEnabledByDefault = true, description = "Reminder showTaskCategory", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "taskCategoryId", packageName = "androidx.appsearch.functions",
                      dataTypeId = "taskCategoryId", description = "",
                      dataType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 8, false, false, null
                      )
                  )
              ),
          response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory#RETURN_TYPE",
              "androidx.appsearch.functions", 9, false, false, null
          )
      ),
      (CategoryFunctions::updateTaskCategory as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory",
          packageName = "androidx.appsearch.functions",
          isEnabledByDefault = true, description = "Reminder updateTaskCategory", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "updateTaskCategoryParams", packageName =
                          "androidx.appsearch.functions",
                      dataTypeId = "updateTaskCategoryParams", description = "",
                      dataType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 3, false, false,
                          "com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams")
                  )
              ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory#RETURN_TYPE",
              "androidx.appsearch.functions", 3, false, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory")
      ),
      (CategoryFunctions::findTaskCategories as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories",
          packageName = "androidx.appsearch.functions",
          isEnabledByDefault = true, description = "Reminder findTaskCategories", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "findTaskCategoriesParams", packageName =
                          "androidx.appsearch.functions",
                      dataTypeId = "findTaskCategoriesParams", description = "",
                      dataType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 3, false, false,
                          "com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams")
                  )
              ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories#RETURN_TYPE",
              "androidx.appsearch.functions", 3, true, false,
              "com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory"
          )
      ),
      (CategoryFunctions::deleteTaskCategories as Function<Any>) to AppFunctionMetadata(
          id =
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories",
          packageName = "androidx.appsearch.functions",
          isEnabledByDefault = true, description = "Reminder deleteTaskCategories", parameters =
              listOf(
                  AppFunctionParameterMetadata(
                      name = "taskCategoryIds", packageName = "androidx.appsearch.functions",
                      dataTypeId = "taskCategoryIds", description = "",
                      dataType = AppFunctionDataTypeMetadata(
                          "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories#PARAMETER_TYPE",
                          "androidx.appsearch.functions", 8, true, false, null
                      )
                  )
              ), response = AppFunctionDataTypeMetadata(
              "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories#RETURN_TYPE",
              "androidx.appsearch.functions", 8, true, false, null
          )
      )
  )
}
