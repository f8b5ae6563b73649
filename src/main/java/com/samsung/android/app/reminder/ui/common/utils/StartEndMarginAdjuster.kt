/*
 * Writes fixed start and end margins into MarginLayoutParams. These margins are relative, so they
 * follow the layout direction instead of left and right.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.view.ViewGroup
import java.util.function.Consumer

class StartEndMarginAdjuster(private val start: Int, private val end: Int) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        (obj as ViewGroup.MarginLayoutParams).also {
            it.marginStart = start
            it.marginEnd = end
        }
    }
}
