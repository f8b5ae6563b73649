/*
 * Loads space categories with their counts on the IO dispatcher, then hands the result to the
 * presenter's view on the Main dispatcher; the view must be a MainListFragment or the cast throws.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun postUpdateSpaceCategories(presenterout: MainListPresenter) {
    val presenter = presenterout
    val spaceCategories: SpaceCategoryWithCount = withContext(Dispatchers.IO) {
        presenter.loadSpaceCategoryWithCount()
    }
    withContext(Dispatchers.Main) {
        (presenter.view as MainListFragment).setSpaceCategoryWithCount(spaceCategories)
    }
}
