/*
 * Sets a fixed span count on a GridLayoutManager and installs a QuickAddItemDecoration as its span
 * size lookup.
 */
package com.samsung.android.app.reminder.ui.quickadd

import androidx.recyclerview.widget.GridLayoutManager
class GridSpanConfigurator(
    val spanCount: Int
) : Function1<Any?, Unit> {
    override fun invoke(manager: Any?) {
        (manager as GridLayoutManager).spanCount = spanCount
        manager.spanSizeLookup = QuickAddItemDecoration()
    }
}
