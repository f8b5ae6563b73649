/*
 * Continues a reminder search limited to one category once all categories are listed. It looks for
 * the category whose id matches categoryKeyword. If one is found, it requests that category's
 * reminders, giving FindReminderSuccessCallback the search state (resultRef, index, sort order,
 * configuration, locale) and FindReminderFailureCallback for errors; those send the reply. If no
 * category matches, it stores an empty result in resultRef and replies with it at once. resultRef
 * is the same reference handed to both follow-up callbacks.
 */
package welnetix.reminder.handler

import android.content.Context
import android.content.res.Configuration
import app.log3.WelnetixUtils
import repository.ReminderRepository
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory
import callbacks.ReminderCallback
import kotlin.jvm.internal.Ref
import java.util.Locale

internal class FindReminderCategoryCallback(
    private val handler: FindReminderHandler,
    private val categoryKeyword: String,
    private val repository: ListenerMarker,
    private val resultRef: Ref.ObjectRef<String>,
    private val context: Context,
    private val categoryIndex: Int,
    private val sortOrder: Int,
    private val configuration: Configuration?,
    private val locale: Locale?,
    private val callback: ReminderCallback,
) : ItemListCallback {
    /**
     * Called when a list of [SpaceCategory] items is retrieved.
     *
     * @param spaceCategories The list of [SpaceCategory] items that were successfully retrieved.
     */
    override fun onSuccess(spaceCategories: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val spaceCategories = spaceCategories as List<SpaceCategory>
        var categoryId = categoryKeyword
        val  resultRefResult = resultRef
        var categoryIndex = categoryIndex
        var callback = callback

        // Only the first category with a matching id is used; if none matches, or the list is
        // empty, the result is null.
        val firstOrNull: SpaceCategory? = spaceCategories.stream()
            .filter { SpaceIdMatchFilter(categoryId).invoke(it) as Boolean }
            .toList()
            .let { if (it.isNotEmpty()) it.first() else null }

        if (firstOrNull != null) {
            val reminderListCallback = FindReminderSuccessCallback(
                resultRefResult,
                handler,
                context,
                categoryIndex,
                sortOrder,
                configuration,
                locale,
                callback
            )
            // The lookup is limited to the single category id that was matched.
            val finds: List<String> = listOf(categoryId)
            val getRemindersCallback = FindReminderFailureCallback(resultRef, handler, categoryIndex, callback)
            (repository as ReminderRepository).getRemindersForList(reminderListCallback, getRemindersCallback, 1, finds)
        } else {
            // The empty result is stored in resultRef first, so the shared reference and the reply
            // hold the same text.
            resultRefResult.element = FindReminderHandler.createEmptyResult(categoryIndex, false)
            WelnetixUtils.logDebugIfEnabled("[FIND REMINDER HANDLER] Result: ${resultRefResult.element}")
            callback.onResult(resultRefResult.element as String)
        }
    }
}
