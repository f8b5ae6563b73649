package com.samsung.android.app.reminder.ui.list.main

import androidx.appcompat.widget.Toolbar
import java.util.function.Consumer
import ui.list.util.BaseListUtils as ListUiUtils

/**
 * Refreshes the menu badges of the main list's toolbar (the tablet toolbar), as
 * MainListActivity.showEmptyView does.
 */
class DeleteRangeBlock : Consumer<Toolbar> {
    override fun accept(toolbar: Toolbar) {
        ListUiUtils.updateBadgeOnMenu(toolbar.context, toolbar.menu)
    }
}
