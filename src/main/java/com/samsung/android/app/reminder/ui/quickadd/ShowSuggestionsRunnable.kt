package com.samsung.android.app.reminder.ui.quickadd

class ShowSuggestionsRunnable(
    val fragment: QuickAddBottomSheetFragment,
    val entities: List<Any>,
    val suggestionAdapter: TemplateItemAdapter,
    val queryText: String
) : Runnable {
    /**
     * Suggestions appear only while no condition is set and there are matches; otherwise the list
     * is cleared.
     */
    override fun run() {
        val hasAnyCondition = fragment.addListAdapter.hasAnyCondition()
        if (!hasAnyCondition && entities.isNotEmpty()) {
            suggestionAdapter.setSearchQuery(queryText)
            val context = fragment.requireContext()
            suggestionAdapter.setTemplateItems(context, entities)
        } else {
            val context = fragment.requireContext()
            suggestionAdapter.setTemplateItems(context, emptyList())
        }
    }
}
