package com.samsung.android.app.reminder.ui.list.category.setting

import java.util.function.ToLongFunction
import reminder.list2.ListItem2

/** Sort key of the category settings list: each row's index (its display position). */
class CategorySortKey : ToLongFunction<ListItem2> {
    override fun applyAsLong(item: ListItem2): Long = item.index
}
