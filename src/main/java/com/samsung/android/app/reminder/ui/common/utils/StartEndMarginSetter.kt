/*
 * Writes fixed start and end margins into MarginLayoutParams. In a right-to-left layout the start
 * value lands on the right side.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.view.ViewGroup
import java.util.function.Consumer

class StartEndMarginSetter(private val start: Int, private val end: Int) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        (obj as ViewGroup.MarginLayoutParams).also {
            it.marginStart = start
            it.marginEnd = end
        }
    }
}
