package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

/**
 * Applies the window insets side margins of the quick-add delegate to the layout params of the
 * quick-add root, when the params carry margins.
 */
class QuickAddInsetsApplier(private val delegate: QuickAddButtonDelegate) : Consumer<ViewGroup.LayoutParams> {
    override fun accept(params: ViewGroup.LayoutParams) {
        if (params is ViewGroup.MarginLayoutParams) {
            delegate.applyWindowInsetsMargin(params)
        }
    }
}
