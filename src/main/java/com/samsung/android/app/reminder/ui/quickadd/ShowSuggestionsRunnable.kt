/*
 * Fills the suggestion adapter with template items for the current query, or clears it, when
 * posted to run on the UI thread.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.misc2.TemplateItem

class ShowSuggestionsRunnable(
    val fragment: QuickAddBottomSheetFragment,
    val entities: List<TemplateItem?>,
    val suggestionAdapter: TemplateItemAdapter,
    val queryText: String
) : Runnable {
    override fun run() {
        val hasAnyCondition = fragment.addListAdapter.hasAnyCondition()
        // Suggestions show only while no condition is set and there are entities. Otherwise the
        // list is emptied, and the old query is kept. requireContext throws if the fragment is no
        // longer attached.
        if (!hasAnyCondition && entities.isNotEmpty()) {
            suggestionAdapter.searchQuery = queryText
            val context = fragment.requireContext()
            suggestionAdapter.setTemplateItems(context, entities)
        } else {
            val context = fragment.requireContext()
            suggestionAdapter.setTemplateItems(context, emptyList())
        }
    }
}
