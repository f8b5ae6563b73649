/*
 * Restores the saved space category through RestoreSpaceCategoryTask, stores it, then refreshes
 * the title and the list.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.SpaceCategory

suspend fun MainListPresenter.restoreInstanceState() {
    loadSpaceCategory({ RestoreSpaceCategoryTask(this).run() }) { spaceCategory: SpaceCategory? ->
        this.spaceCategory = spaceCategory
        // A null category leaves spaceId as an empty string rather than null.
        this.spaceId = spaceCategory?.spaceId ?: ""
        AppLogger.logInfo("MainListPresenter", "onRestoreInstanceState $spaceId")
        postUpdateTitle()
        postUpdateAll()
    }
}
