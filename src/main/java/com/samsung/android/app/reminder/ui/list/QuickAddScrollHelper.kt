package com.samsung.android.app.reminder.ui.list

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R

/**
 * Keeps the row being added above the quick-add bar: the list computes how far it must scroll when
 * the bar's height changes (MainListFragment.onQuickAddHeightChanged), and QuickAddScrollRunnable
 * scrolls by that much a moment later.
 */
class QuickAddScrollHelper(
    @JvmField val context: Context,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val activity: Activity?
) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var needScroll = false
    @JvmField var scrollOffset = 0

    /** The list scrolls only while it is attached to a window. */
    val callback: RecyclerView?
        get() = if (recyclerView.isAttachedToWindow) recyclerView else null

    /** The screen's quick-add bar, when it has one. */
    val quickAddView: View?
        get() = activity?.findViewById(R.id.quick_add_layout)
}

/** Scrolls the list by the offset its QuickAddScrollHelper computed, once. */
class QuickAddScrollRunnable(val helper: QuickAddScrollHelper) : Runnable {
    override fun run() {
        if (!helper.needScroll) {
            return
        }
        helper.needScroll = false
        helper.callback?.smoothScrollBy(0, helper.scrollOffset)
    }
}
