/*
 * Renames a space category once the repository has listed all categories. onSuccess finds the
 * category whose id matches categoryKeyword. It rejects the rename if the new name held in
 * resultRef equals the current name, or if another category already uses it. Otherwise it sets the
 * name, requests a local update, and asks for that category's reminders with
 * CategoryReminderListListener and EditCategoryListFailure, which send the reply. Each failure
 * path replies with EditReminderCategoryHandler.createFailureResult, whose two flags tell the
 * cases apart.
 */
package welnetix.reminder.handler

import android.content.Context
import app.log3.WelnetixUtils
import repository.ReminderRepository
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import callbacks.ReminderCallback
import kotlin.jvm.internal.Ref

class EditReminderCategoryCallback(
    private val handler: EditReminderCategoryHandler,
    private val context: Context,
    private val repository: ListenerMarker?,
    private val resultRef: Ref.ObjectRef<String>,
    private val categoryKeyword: String?,
    private val callback: ReminderCallback,
): ItemListCallback {

    /**
     * Called when a list of [SpaceCategory] items is retrieved.
     *
     * @param spaceCategories The list of [SpaceCategory] items that were successfully retrieved.
     */
    override fun onSuccess(spaceCategories: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val spaceCategories = spaceCategories as List<SpaceCategory>
        // repository, the new name in resultRef.element and categoryKeyword must all be non-null
        // when the list arrives; otherwise these lines throw.
        var repository = repository!!
        var element = resultRef.element as String
        var categoryIdRef = categoryKeyword!!
        var firstOrNull: SpaceCategory? = null

        // If several categories share the id, only the first one is used.
        val list: MutableList<SpaceCategory> = spaceCategories.stream()
            .filter { SpaceIdEqualityPredicate(categoryIdRef).invoke(it) as Boolean }
            .toList()
        if (list.isNotEmpty()) {
            firstOrNull = list.first()
        }
        val category = firstOrNull

        if (category != null) {
            // The comparison is case-sensitive, so renaming "Work" to "work" passes this check.
            if (category.name.equals(element, ignoreCase = false)) {
                // The flags (false, false) mark an unchanged name, (false, true) below marks a
                // duplicate name, and (true, false) marks a missing category.
                var failureResult = EditReminderCategoryHandler.createFailureResult(false, false)
                WelnetixUtils.logDebugIfEnabled("[EDIT REMINDER CATEGORY ACTION HANDLER] Result: $failureResult")
                callback.onResult(failureResult)
                return
            }
            // Only categories with a different id are checked, so the category being renamed never
            // counts as a duplicate of itself.
            if (spaceCategories.stream()
                    .filter { SpaceIdInequalityPredicate(categoryIdRef).invoke(it) as Boolean }
                    .toList().let { WelnetixUtils.containsSpaceNamed(context, element, it) }) {
                val createFailureResult = EditReminderCategoryHandler.createFailureResult(
                    false,
                    true
                )
                WelnetixUtils.logWarning("[EDIT REMINDER CATEGORY ACTION HANDLER] Category name is already existed")
                callback.onResult(createFailureResult)
                return
            }
            // The name is changed on the listed object itself before the update request.
            category.name = element
            val localRequest = DataCallback.RequestType.LOCAL
            val categoryUpdateSuccess = CategoryUpdateSuccess()
            (repository as ReminderRepository).updateSpaceCategory(category, localRequest, categoryUpdateSuccess)
            val listListener = CategoryReminderListListener(handler, context, category, callback)
            val getRemindersFailure = EditCategoryListFailure(handler, context, category, callback)
            // The reminder request is issued right after updateSpaceCategory, without waiting for
            // CategoryUpdateSuccess; the reply comes from listListener or getRemindersFailure.
            repository.getRemindersForList(listListener, getRemindersFailure, 1, listOf(categoryIdRef))
        } else {
            WelnetixUtils.logWarning("[EDIT REMINDER CATEGORY ACTION HANDLER] category is null")
            var createFailureResult2 = EditReminderCategoryHandler.createFailureResult(true, false)
            WelnetixUtils.logDebugIfEnabled("[EDIT REMINDER CATEGORY ACTION HANDLER] Result: $createFailureResult2")
            callback.onResult(createFailureResult2)
        }
    }
}
