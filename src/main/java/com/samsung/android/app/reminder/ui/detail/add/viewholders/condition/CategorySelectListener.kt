/*
 * On action, sets the holder's space id to the captured category name and redraws the whole list;
 * categoryName must be non-null or onAction throws.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.ui.detail.add.ActionCallback
import com.samsung.android.app.reminder.ui.list.category.select.CategoryListAdapter

class CategorySelectListener(
    val host: QuickAddCategoryViewHolder,
    val categoryName: String?,
    val adapter: CategoryListAdapter
) : ActionCallback {
    override fun onAction() {
        host.setSpaceId(categoryName!!)
        adapter.notifyDataSetChanged()
    }
}
