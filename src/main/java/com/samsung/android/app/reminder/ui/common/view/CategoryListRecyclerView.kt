package com.samsung.android.app.reminder.ui.common.view

import android.content.Context
import android.util.AttributeSet
import app.ui.dialog.CategoryListScrollListener
import toolbar.FloatingBottomListener

public class CategoryListRecyclerView(context: Context, attrs: AttributeSet?) : ReminderRecyclerView(context, attrs) {

    @JvmField
    public var floatingBottomListener: FloatingBottomListener? = null

    init {
        // Registered once at construction and kept for the view's lifetime.
        addOnScrollListener(CategoryListScrollListener(this))
    }

    /**
     * Refreshes every row once the list is not laying out; a run during layout retries after
     * 600 ms, and a queued copy is dropped first (as ReminderRecyclerView's deferred refresh).
     */
    private val floatingRunnable: Runnable = object : Runnable {
        override fun run() {
            removeCallbacks(this)
            if (isComputingLayout) {
                postDelayed(this, 600L)
            } else {
                getAdapter()?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
        }
    }

    public fun getFloatingRunnable(): Runnable = floatingRunnable

    public fun setFloatingBottomListener(listener: FloatingBottomListener) {
        floatingBottomListener = listener
    }
}
