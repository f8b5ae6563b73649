/*
 * Dispatches app function calls, identified by string id, to task and category operations on
 * TaskFunctions and CategoryFunctions. The class advertises eleven ids, and getSupportedFunctions
 * hands out that same set. For each id, invoke looks up a parameter by its fixed key and casts it
 * to the expected type. It then passes the parameter, along with the invocation context, to the
 * target operation and returns that result unchanged. The only state is the immutable id set, so
 * no call order is required.
 */
package seldalor

import com.google.android.appfunctions.internal.AppFunctionInvoker
import com.google.android.appfunctions.internal.AppFunctionInvocationContext
import com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams
import com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskParams
import com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams
import com.google.android.appfunctions.schema.common.v1.tasks.FindTasksParams
import com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams
import com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskParams
import com.samsung.android.app.reminder.data.crossappactions.CategoryFunctions
import com.samsung.android.app.reminder.data.crossappactions.TaskFunctions

/**
 * Every id in supportedFunctionIds has a matching branch in invoke, so anything advertised can be
 * dispatched.
 */
public class _com_samsung_android_app_reminder_data_crossappactions_AppSchemaFunctions_AppFunctionInvoker_Impl :
    AppFunctionInvoker {
  /**
   * Each id is the package name, then '#', then the class and method joined by an underscore.
   * Adding an operation means adding the id here and a branch with the same string in invoke.
   */
  @JvmField
  public val supportedFunctionIds: Set<String> = setOf(
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask",
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask",
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask",
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks",
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks",
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks",
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory",
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory",
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory",
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories",
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories",
  )

  /**
   * Returns the field's set object itself, typed as Set<*> to match the interface.
   */
  public override fun getSupportedFunctions(): Set<*> = supportedFunctionIds

  // Routes a function id to the matching task or category function.
  public override suspend fun invoke(
    context: AppFunctionInvocationContext,
    functionId: String,
    parameters: MutableMap<Any?, Any?>,
  ): Any? {
    // Matching uses string equality, and all ids are distinct, so the order of branches does not
    // matter. An unknown id reaches the else branch, which throws IllegalArgumentException.
    when (functionId) {
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_createTaskCategory" -> {
        // If the key is missing or holds a different type, this cast throws before
        // CategoryFunctions is called.
        val param_createTaskCategoryParams = parameters["createTaskCategoryParams"] as CreateTaskCategoryParams
        return CategoryFunctions.createTaskCategory(context, param_createTaskCategoryParams)
      }
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_deleteTasks" -> {
        // The cast checks only that the value is a List; the String element type is not verified
        // here.
        val param_taskIds = parameters["taskIds"] as List<String>
        return TaskFunctions.deleteTasks(context, param_taskIds)
      }
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_showTask" -> {
        // showTask takes a single id string, whereas deleteTasks and getTasks take a list of ids.
        val param_taskId = parameters["taskId"] as String
        return TaskFunctions.showTask(context, param_taskId)
      }
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_createTask" -> {
        val param_createTaskParams = parameters["createTaskParams"] as CreateTaskParams
        return TaskFunctions.createTask(context, param_createTaskParams)
      }
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_findTaskCategories" -> {
        // Search criteria arrive as one parameter object and are passed through without being
        // inspected.
        val param_findTaskCategoriesParams = parameters["findTaskCategoriesParams"] as FindTaskCategoriesParams
        return CategoryFunctions.findTaskCategories(context, param_findTaskCategoriesParams)
      }
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_updateTaskCategory" -> {
        val param_updateTaskCategoryParams = parameters["updateTaskCategoryParams"] as UpdateTaskCategoryParams
        return CategoryFunctions.updateTaskCategory(context, param_updateTaskCategoryParams)
      }
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_deleteTaskCategories" -> {
        // Like deleteTasks, this reads a list of ids, here under the key taskCategoryIds.
        val param_taskCategoryIds = parameters["taskCategoryIds"] as List<String>
        return CategoryFunctions.deleteTaskCategories(context, param_taskCategoryIds)
      }
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_findTasks" -> {
        val param_findTasksParams = parameters["findTasksParams"] as FindTasksParams
        return TaskFunctions.findTasks(context, param_findTasksParams)
      }
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_getTasks" -> {
        // getTasks reads the same taskIds key as deleteTasks, so both accept parameter maps of the
        // same shape.
        val param_taskIds = parameters["taskIds"] as List<String>
        return TaskFunctions.getTasks(context, param_taskIds)
      }
      "com.samsung.android.app.reminder.data.crossappactions#TaskFunctions_updateTask" -> {
        val param_updateTaskParams = parameters["updateTaskParams"] as UpdateTaskParams
        return TaskFunctions.updateTask(context, param_updateTaskParams)
      }
      "com.samsung.android.app.reminder.data.crossappactions#CategoryFunctions_showTaskCategory" -> {
        val param_taskCategoryId = parameters["taskCategoryId"] as String
        // The category id is passed as is; nothing here checks that it is non-empty or that the
        // category exists.
        return CategoryFunctions.showTaskCategory(context, param_taskCategoryId)
      }
      else -> throw IllegalArgumentException("Function [${functionId}] is not available.")
    }
  }
}
