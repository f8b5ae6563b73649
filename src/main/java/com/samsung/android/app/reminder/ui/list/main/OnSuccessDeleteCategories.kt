/*
 * Runs after categories are deleted. It clears widget settings for the given space IDs on the IO
 * dispatcher. Then, on the main thread, it resets the selection if needed and refreshes the list.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.log2.AppLogger
import widget.WidgetUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainListPresenter.onSuccessDeleteCategories(
    spaceIdList: List<String>,
    shouldReset: Boolean
) {
    try {
        withContext(Dispatchers.IO) {
            WidgetUpdater.removeStaleWidgetSettings(context, spaceIdList)
        }
        withContext(Dispatchers.Main) {
            // The log marks this as the case where the selected space was among those deleted, so
            // the selection falls back to condition type 0.
            if (shouldReset) {
                AppLogger.logInfo("MainListPresenter", "selected spaceId is deleted")
                selectCategoryByConditionType(0)
            }
            postUpdateAll()
        }
    } finally {
        // Runs on success, exception or cancellation, so the pending-load count is always
        // decremented.
        decrementPendingLoads()
    }
}
