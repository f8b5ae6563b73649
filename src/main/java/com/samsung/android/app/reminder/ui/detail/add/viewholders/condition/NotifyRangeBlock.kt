package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import android.view.ViewGroup
import java.util.function.Consumer

/** Shows the collapsible part of the place condition row while it is expanded. */
class NotifyRangeBlock(private val expanded: Boolean) : Consumer<ViewGroup> {
    override fun accept(layout: ViewGroup) {
        layout.visibility = if (expanded) View.VISIBLE else View.GONE
    }
}
