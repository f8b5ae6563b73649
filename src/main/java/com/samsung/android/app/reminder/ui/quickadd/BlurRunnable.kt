/*
 * Receives template query results and posts a ShowSuggestionsRunnable to the UI thread. It does
 * this only when the fragment has a template adapter and is attached to an activity; otherwise the
 * results are dropped.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.misc2.TemplateItem
import com.samsung.android.app.reminder.ui.detail.add.viewholders.TemplateCallback

class BlurRunnable(
    val fragment: QuickAddBottomSheetFragment
) : TemplateCallback {
    override fun onTemplateSelected(queryText: String, templateItemList: List<*>) {
        val adapter = fragment.templateAdapter
        if (adapter != null) {
            val host = fragment.getActivity()
            if (host != null) {
                // filterIsInstance removes entries that are not TemplateItem, and runOnUiThread
                // runs at once when already on the UI thread.
                host.runOnUiThread(
                    ShowSuggestionsRunnable(
                        fragment,
                        templateItemList.filterIsInstance<TemplateItem>(),
                        adapter,
                        queryText
                    )
                )
            }
        }
    }
}
