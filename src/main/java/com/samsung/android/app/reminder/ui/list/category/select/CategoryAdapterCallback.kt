package com.samsung.android.app.reminder.ui.list.category.select

/**
 * The list's horizontal margin for the select-category rows: the fragment's current list margin
 * (0 until it is first worked out).
 */
class CategoryAdapterCallback(private val fragment: SelectCategoryFragment) : () -> Int {
    override fun invoke(): Int = if (fragment.listMargin < 0) 0 else fragment.listMargin
}
