/*
 * Casts the received object to MarginLayoutParams and writes the fixed start and end margins; a
 * params object without margins makes the cast throw.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.view.ViewGroup
import java.util.function.Consumer

class StartEndMarginApplier(private val start: Int, private val end: Int) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        val params = obj as ViewGroup.MarginLayoutParams
        params.let {
            it.marginStart = start
            it.marginEnd = end
        }
    }
}
