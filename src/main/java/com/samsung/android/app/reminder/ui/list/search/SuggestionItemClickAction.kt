/*
 * Handles a click inside a suggestion item. view.tag holds the index of the clicked entry in
 * suggestionList. A click on the remove region deletes that history entry, reloads history with
 * focus and announces the keyword for accessibility. Any other click logs a search event, resets
 * statusType to -1 so that a keyword search follows, and passes the entry's keyword to the host
 * through DispatchConsumer. ActivityRefreshConsumer is applied to the host first whenever one
 * exists.
 */
package com.samsung.android.app.reminder.ui.list.search

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.text.TextUtils
import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.DispatchConsumer
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.SuggestionItem
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import java.util.Optional
import app.log2.AppLogger
import app.model.SearchHistoryRepository

class SuggestionItemClickAction(
    val fragment: SearchListFragment,
    val item: ListItem,
    val view: View?
) : Runnable {
    override fun run() {
        val uri = SearchListFragment.modelsUri
        val suggestionItem = item as SuggestionItem
        Optional.ofNullable(fragment.host).ifPresent(ActivityRefreshConsumer())
        if (

            view == null) {
            AppLogger.logError("SearchListFragment", "cannot handleSuggestionItem")
            return
        }

        val viewId = view.id
        // The tag must be an Int index into suggestionList, or the cast fails.
        val position = view.tag as Int
        val subSuggestionItem = suggestionItem.suggestionList!![position] as SuggestionItem
        if (viewId == R.id.suggestion_history_remove_click_region) {
            AnalyticsHelper.logEvent(fragment.context, R.string.event_search_history_detail, R.string.event_search_history_remove)
            val searchPresenter = fragment.searchPresenter
            val uid = subSuggestionItem.id
            (searchPresenter.searchRepository as SearchHistoryRepository).delete(uid)
            // Only the second argument is given, the others keep their defaults
            searchPresenter.loadRecentHistoryItems(focus = true)
            // The announcement is made only for a non-empty keyword and while the fragment still
            // has a context.
            if (TextUtils.isEmpty(subSuggestionItem.keyword) || fragment.context == null) {
                return
            }

            AccessibilityUtils2.announce(fragment.context, KeywordStringFunction(subSuggestionItem))
            return
        }

        AnalyticsHelper.logEvent(fragment.context, R.string.event_search_history_detail, R.string.event_search_history_search)
        val searchPresenter2 = fragment.searchPresenter
        val itemKeyword = subSuggestionItem.keyword
        // Clearing the status filter makes the presenter use the keyword search for this keyword.
        searchPresenter2.statusType = -1
        Optional.ofNullable((searchPresenter2.view as SearchListFragment).host).ifPresent(
            DispatchConsumer(
                itemKeyword,
                1
            )
        )
    }
}
