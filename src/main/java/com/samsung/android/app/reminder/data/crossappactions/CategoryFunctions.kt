package com.samsung.android.app.reminder.data.crossappactions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.log2.Logger2
import com.google.android.appfunctions.AppFunctionException
import com.google.android.appfunctions.internal.AppFunctionInvocationContext
import com.google.android.appfunctions.schema.common.v1.tasks.CreateTaskCategoryParams
import com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams
import com.google.android.appfunctions.schema.common.v1.tasks.TaskCategory
import com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import kotlinx.coroutines.suspendCancellableCoroutine
import output.OutputUtils
import repositories.RepositoryProvider
import repository.ReminderRepository
import java.util.UUID
import kotlin.coroutines.resume

/**
 * The task category app functions: a task category is a reminder space category, its id the
 * spaceId and its tasks the uuids of the reminders in that space.
 */
object CategoryFunctions {
    private const val TAG = "CategoryFunctions"

    /** AppFunctionException code for an id that matches nothing (as TaskFunctions uses it). */
    private const val ERROR_RESOURCE_NOT_FOUND = 1500

    /** Creates a local category with the given title and moves the given tasks into it. */
    suspend fun createTaskCategory(marker: AppFunctionInvocationContext, params: CreateTaskCategoryParams): TaskCategory {
        Logger2.logInfo(TAG, "createTaskCategory")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)
        val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
        val now = System.currentTimeMillis()
        // The same new-category values the other category creation uses: a local custom space.
        val category = SpaceCategory(UUID.randomUUID().toString(), "LOCAL_GROUP", 0, params.title, now, 1, 0, null, now, -1L, 0, 0, false)
        val saved = suspendCancellableCoroutine { continuation ->
            repository.updateSpaceCategory(category, DataCallback.RequestType.LOCAL, SpaceCategoryCallback {
                continuation.resume(it ?: category)
            })
        }
        changeCategory(context, saved, params.taskIds)
        return TaskCategory(id = saved.spaceId.orEmpty(), title = saved.name ?: params.title, taskIds = params.taskIds)
    }

    /** Opens the reminder list of the category. */
    suspend fun showTaskCategory(marker: AppFunctionInvocationContext, taskCategoryId: String): PendingIntent {
        Logger2.logInfo(TAG, "showTaskCategory")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)
        val category = findCategory(context, taskCategoryId)
        val intent = Intent("com.samsung.android.app.reminder.action.CATEGORY_LIST")
            .setClassName(context, "com.samsung.android.app.reminder.ui.list.main.MainListActivity")
            .putExtra("spaceId", category.spaceId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /** Renames the category when a title is given; its task list is changed once the rename is stored. */
    suspend fun updateTaskCategory(marker: AppFunctionInvocationContext, params: UpdateTaskCategoryParams): TaskCategory {
        Logger2.logInfo(TAG, "updateTaskCategory")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)
        val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
        val category = FunctionsUtils.awaitSpaceCategories(context).firstOrNull { CategoryIdMapper(params).invoke(it) as Boolean }
            ?: throw AppFunctionException(ERROR_RESOURCE_NOT_FOUND, "No items found matching the task category ID")
        params.titlePatch?.let { category.name = it.value }
        repository.updateSpaceCategory(category, DataCallback.RequestType.LOCAL, UpdateCategoryCallback(this, context, params, category))
        val taskIds = params.taskIdsPatch?.value ?: taskIdsOf(repository, category)
        return TaskCategory(id = category.spaceId.orEmpty(), title = category.name.orEmpty(), taskIds = taskIds)
    }

    /** The categories whose name matches the query (all of them for a blank query), at most limit. */
    suspend fun findTaskCategories(marker: AppFunctionInvocationContext, params: FindTaskCategoriesParams): List<TaskCategory> {
        Logger2.logInfo(TAG, "findTaskCategories")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)
        val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
        val filter = CategoryNameFilter(params)
        return FunctionsUtils.awaitSpaceCategories(context)
            .filter { filter.invoke(it) as Boolean }
            .take(params.limit.coerceAtLeast(0))
            .map { TaskCategory(id = it.spaceId.orEmpty(), title = it.name.orEmpty(), taskIds = taskIdsOf(repository, it)) }
    }

    /**
     * Deletes the user's own categories among the ids and returns their ids; ids of built-in or
     * unknown categories are left out.
     */
    suspend fun deleteTaskCategories(marker: AppFunctionInvocationContext, taskCategoryIds: List<String>): List<String> {
        Logger2.logInfo(TAG, "deleteTaskCategories : $taskCategoryIds")
        val context = FunctionsUtils.getApplicationContext2(marker)
        FunctionsUtils.ensureDeviceUnlocked(context)
        val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
        val deletable = FunctionsUtils.awaitSpaceCategories(context)
            .filter { it.spaceId in taskCategoryIds && OutputUtils.isCustomSpace(it) }
            .mapNotNull { it.spaceId }
        if (deletable.isNotEmpty()) {
            repository.fetchSpaceReminders(deletable, DataCallback.RequestType.LOCAL, CategorySpaceCallback(), CategoryDeleteFailureCallback())
        }
        return deletable
    }

    /** Moves the given reminders into the category; no list or an empty one moves nothing. */
    @JvmStatic
    fun changeCategory(context: Context, category: SpaceCategory, taskIds: List<String>?) {
        if (taskIds.isNullOrEmpty()) return
        Logger2.logInfo(TAG, "changeCategory : ${taskIds.size}")
        val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
        repository.moveReminders(taskIds, null, category.type, category.groupId, category.spaceId, ChangeCategorySuccessCallback())
    }

    private suspend fun findCategory(context: Context, taskCategoryId: String): SpaceCategory =
        FunctionsUtils.awaitSpaceCategories(context).firstOrNull { it.spaceId == taskCategoryId }
            ?: throw AppFunctionException(ERROR_RESOURCE_NOT_FOUND, "No items found matching the task category ID")

    private fun taskIdsOf(repository: ReminderRepository, category: SpaceCategory): List<String> =
        repository.getRemindersForListCached(1, listOfNotNull(category.spaceId)).map { it.uuid }
}
