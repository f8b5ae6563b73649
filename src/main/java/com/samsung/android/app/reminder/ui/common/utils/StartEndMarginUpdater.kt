/*
 * The constructor's left and right values go to the start and end margins, so in right-to-left
 * layouts left ends up on the right side.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.view.ViewGroup
import java.util.function.Consumer

class StartEndMarginUpdater(private val left: Int, private val right: Int) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        (obj as ViewGroup.MarginLayoutParams).also {
            it.marginStart = left
            it.marginEnd = right
        }
    }
}
