package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.database.ContentObserver
import android.os.Handler

/** Reloads quick add's category list when the category data changes. */
class CategoryObserver(
    private val holder: QuickAddCategoryViewHolder,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        holder.handler.post(CategoryRefreshRunnable(holder))
    }
}
