package com.samsung.android.app.reminder.ui.list

import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.RecyclerView

/** After a jump scroll, moves focus (and the screen reader) to the row at [position]. */
class ScrollFocusRunnable(private val recyclerView: RecyclerView, private val position: Int) : Runnable {
    override fun run() {
        val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView ?: return
        itemView.requestFocus()
        itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
