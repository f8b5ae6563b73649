package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryFragment
import reminder.list2.ListItem2

/**
 * A callback on the host activity whose action is picked by [mode]. Mode 1: a row of the
 * select-category list was tapped, so the selection ends with that row's category.
 */
class IndexedCallback(private val owner: Any, private val item: Any?, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(activity: Any?) {
        when (mode) {
            1 -> (owner as SelectCategoryFragment).finishSelectCategory(item as ListItem2)
        }
    }
}
