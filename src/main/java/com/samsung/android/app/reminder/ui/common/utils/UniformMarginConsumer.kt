/*
 * Applies one margin value to both the start and end margins of MarginLayoutParams, leaving top
 * and bottom unchanged.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.view.ViewGroup
import java.util.function.Consumer

class UniformMarginConsumer(private val margin: Int) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        (obj as ViewGroup.MarginLayoutParams).also {
            it.marginStart = margin
            it.marginEnd = margin
        }
    }
}
