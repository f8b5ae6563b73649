/*
 * Serves as two unrelated callbacks, and the meaning of target and listener depends on which one
 * is invoked. For onSpaceCategory they are a repository and a category callback; for onAction they
 * are a quick-add fragment and a space id. Each method casts them on entry, so a mismatched pair
 * fails with a cast exception. Sync for the category's type is requested before the category is
 * forwarded.
 */
package com.samsung.android.app.reminder.ui.quickadd

import repository.ReminderRepository
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.detail.add.ActionCallback
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DeferredTask
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.QuickAddCategoryViewHolder

class SpaceCategoryForwarder(
    val target: Any?,
    val listener: Any?
) : ActionCallback, SpaceCategoryCallback {

    override fun onSpaceCategory(category: SpaceCategory) {
        val repo = target as ReminderRepository
        val callback = listener as SpaceCategoryCallback
        repo.requestSyncByGroupType(category.type)
        callback.onSpaceCategory(category)
    }

    override fun onAction() {
        val fragment = target as QuickAddBottomSheetFragmentAddViewImpl
        val spaceId = listener as String?
        val handler = fragment.conditionHolder?.currentHolder as? QuickAddCategoryViewHolder
        if (handler != null) {
            val listAdapter = handler.adapter
            if (listAdapter != null) {
                handler.setSpaceId(spaceId)
                listAdapter.notifyDataSetChanged()
                val itemView = handler.itemView
                if (itemView != null) {
                    // Posted to the item view's queue rather than run now, so it runs only after
                    // this method, including the adapter refresh call, has returned.
                    itemView.post(DeferredTask(handler, 0))
                }
            }
        }
    }
}
