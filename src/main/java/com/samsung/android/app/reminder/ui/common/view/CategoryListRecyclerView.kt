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

    public fun setFloatingBottomListener(listener: FloatingBottomListener) {
        floatingBottomListener = listener
    }
}
