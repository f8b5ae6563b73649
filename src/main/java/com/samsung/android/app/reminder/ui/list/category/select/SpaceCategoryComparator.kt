package com.samsung.android.app.reminder.ui.list.category.select

import reminder.list2.ListItem2 as CategoryItem
import java.util.Comparator

class SpaceCategoryComparator : Comparator<CategoryItem> {
    /**
     * Ascending by the categories' order index: orders 3, 1, 2 display as 1, 2, 3.
     */
    override fun compare(o1: CategoryItem, o2: CategoryItem): Int {
        return o1.index.compareTo(o2.index)
    }
}
