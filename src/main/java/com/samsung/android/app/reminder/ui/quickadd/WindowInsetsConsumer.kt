package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Insets
import android.view.ViewGroup
import java.util.function.Consumer

class WindowInsetsConsumer(private val target: Any, private val type: Int) : Consumer<Any?> {

    override fun accept(obj: Any?) {
        // Type 0 copies the top inset into the top margin. Any other type passes the value to the
        // target function. A target of the wrong type throws ClassCastException.
        when (this.type) {
            0 -> {
                val insets = target as Insets
                val lp = obj as ViewGroup.MarginLayoutParams
                lp.topMargin = insets.top
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(obj)
                return
            }
        }
    }
}
