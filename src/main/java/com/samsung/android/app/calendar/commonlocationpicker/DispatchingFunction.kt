package com.samsung.android.app.calendar.commonlocationpicker

import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment
import reminder.list2.FooterItem
import reminder.list2.ListItem2

/**
 * One-argument function whose action is picked by [mode]. Mode 1: the category settings list's
 * observer of CategoryViewModel.categoryItems; the loaded category rows become the adapter's
 * selectable rows and follow the invitation rows, which stay at the front of items (as
 * UpdateAdapterFunction keeps them).
 */
class DispatchingFunction(private val owner: Any, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(t: Any?): Any {
        when (mode) {
            1 -> {
                val element = t as List<ListItem2>
                val adapter = (owner as CategoryFragment).adapter
                adapter.selectableItems.clear()
                adapter.selectableItems.addAll(element)
                adapter.items.clear()
                adapter.items.addAll(adapter.invitationItems)
                adapter.items.addAll(element)
                // The add row (type 7, CategoryAddViewHolder) closes the list.
                adapter.items.add(FooterItem())
                // A full refresh: the number of rows can change with every load.
                adapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
