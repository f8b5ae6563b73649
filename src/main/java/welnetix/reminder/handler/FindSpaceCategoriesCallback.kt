/*
 * Receives the space categories loaded for FindReminderCategoriesHandler and picks which ones to
 * report. A non-empty query is treated as a category id and matched exactly. Otherwise, the
 * categories string is used as a space-separated keyword filter, or, when it is empty, the list is
 * simply cut to maxResults. The chosen list goes through buildCategoriesResult; on the keyword and
 * id paths, the handler's failureResult is sent when nothing is chosen.
 */
package welnetix.reminder.handler

import android.content.Context
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.type.SpaceCategory

class FindSpaceCategoriesCallback(
    @JvmField val query: String?,
    @JvmField val callback: FindReminderCategoriesHandler,
    @JvmField val context: Context,
    @JvmField val uuidCallback: ListenerMarker?,
    @JvmField val categories: String?,
    @JvmField val maxResults: Int?,
    @JvmField val output: ReminderCallback
) : ItemListCallback {

    override fun onSuccess(spaceCategories: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val spaceCategories = spaceCategories as List<SpaceCategory>
        val query = this.query!!
        if (query.length == 0) {
            val repository = uuidCallback!!
            val categories = this.categories!!
            val maxResults = this.maxResults!!
            // With neither an id nor a keyword, the first maxResults categories are sent; an empty
            // category list still gives a result-true payload with an empty array.
            if (categories.length == 0) {
                val categoriesResult = FindReminderCategoriesHandler.buildCategoriesResult(
                    context, repository, spaceCategories.take(maxResults)
                )
                WelnetixUtils.logDebugIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] Result: $categoriesResult")
                output.onResult(categoriesResult)
                return
            }

            // Split the search keyword on spaces, ignoring trailing empty parts
            val stringsRect = Regex(" ").split(categories, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

            // The limit applies after filtering, so at most the first maxResults matching
            // categories are returned.
            val filtered = spaceCategories.stream()
                .filter { category -> stringsRect.any { keyword -> category.name?.contains(keyword) == true } }.toList()
                .take(maxResults)
            // Example: the keyword "Work Home" matches names containing either word,
            // case-sensitively. A doubled space yields an empty piece, and contains("") matches
            // every category whose name is not null.
            if (filtered.isEmpty()) {
                WelnetixUtils.logWarning("[FIND REMINDER CATEGORIES ACTION HANDLER] FindSpaceCategory failed")
                val failureResult = callback.failureResult()
                WelnetixUtils.logErrorIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] Result: $failureResult")
                output.onResult(failureResult)
                return
            }

            WelnetixUtils.logInfo("[FIND REMINDER CATEGORIES ACTION HANDLER] FindSpaceCategory succeed")
            val categoriesResult = FindReminderCategoriesHandler.buildCategoriesResult(context, repository, filtered)
            WelnetixUtils.logDebugIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] Result: $categoriesResult")
            output.onResult(categoriesResult)
            return
        }

        // A non-empty query ignores the keyword and maxResults and reports at most one category:
        // the first whose spaceId equals it exactly.
        val repository = uuidCallback!!
        val first = spaceCategories.stream()
            .filter { category -> category.spaceId == query }.toList().firstOrNull()
        if (first != null) {
            WelnetixUtils.logInfo("[FIND REMINDER CATEGORIES ACTION HANDLER] Get category succeed")
            val categoriesResult = FindReminderCategoriesHandler.buildCategoriesResult(context, repository, listOf(first))
            WelnetixUtils.logDebugIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] Result: $categoriesResult")
            output.onResult(categoriesResult)
        } else {
            val failureResult = callback.failureResult()
            WelnetixUtils.logErrorIfEnabled("[FIND REMINDER CATEGORIES ACTION HANDLER] Result: $failureResult")
            output.onResult(failureResult)
        }
    }
}
