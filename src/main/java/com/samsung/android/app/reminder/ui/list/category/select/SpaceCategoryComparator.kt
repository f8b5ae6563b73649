package com.samsung.android.app.reminder.ui.list.category.select

import listitem.CategoryItem
import java.util.Comparator

class SpaceCategoryComparator : Comparator<CategoryItem> {
    /**
     * Ascending by sortingOrder: orders 3, 1, 2 display as 1, 2, 3.
     */
    override fun compare(o1: CategoryItem, o2: CategoryItem): Int {
        return o1.sortingOrder.compareTo(o2.sortingOrder)
    }
}
