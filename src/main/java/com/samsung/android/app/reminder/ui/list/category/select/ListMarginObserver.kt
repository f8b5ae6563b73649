package com.samsung.android.app.reminder.ui.list.category.select

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.log2.Logger2

/**
 * Reloads the select-category list when the reminder data changes (categories added, removed or
 * renamed elsewhere); the margin is worked out again for the new rows.
 */
class ListMarginObserver(private val fragment: SelectCategoryFragment, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Logger2.logInfo("SelectCategoryFragment", "onChange $uri")
        if (fragment.isAdded) {
            fragment.updateListMargin()
            fragment.presenter?.loadAllSpaceCategories()
        }
    }
}
