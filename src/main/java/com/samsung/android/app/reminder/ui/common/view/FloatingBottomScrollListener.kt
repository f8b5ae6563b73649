package com.samsung.android.app.reminder.ui.common.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the floating bottom layout's state in step with the list while it scrolls: whether the
 * last row is covered decides whether the layout shows its raised look.
 */
class FloatingBottomScrollListener(private val list: CustomRecyclerViewWithFloatingBottomLayout) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        list.updateFloatingBottomVisibility()
    }
}
