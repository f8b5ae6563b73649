/*
 * Handles a space category change for a MainListPresenter passed as Any. With no space selected it
 * refreshes, and condition type 6 reselects by type. Otherwise it counts a pending load and
 * reloads the space category.
 */
package com.samsung.android.app.reminder.ui.list.main

import logging.Logger
import java.util.function.Consumer

class SpaceCategoryChangeConsumer : Consumer<Any> {

    override fun accept(item: Any) {
        val presenter = item as MainListPresenter
        Logger.i("MainListPresenter", "handleSpaceCategoryChange")
        if (presenter.spaceId == "") {
            presenter.refresh()
        } else if (presenter.conditionType == 6) {
            presenter.selectCategoryByConditionType(6)
        } else {
            presenter.pendingLoads.incrementAndGet()
            presenter.loadSpaceCategory({ RestoreSpaceCategoryTask(presenter).run() }, { SpaceCategoryChangeHandler(presenter).invoke(it) })
        }
    }
}
