/*
 * A predicate over list rows that accepts exactly those whose rank is zero.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import reminder.list2.ListItem2

class DefaultSpaceFilter : (ListItem2) -> Boolean {
    override fun invoke(spaceCategory: ListItem2): Boolean {
        return spaceCategory.rank == 0
    }
}
