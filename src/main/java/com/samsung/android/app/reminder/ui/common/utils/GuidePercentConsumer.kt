/*
 * Writes one fixed guide percent into the ConstraintLayout layout params it receives; any other
 * object makes the cast throw.
 */
package com.samsung.android.app.reminder.ui.common.utils

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import java.util.function.Consumer

class GuidePercentConsumer(private val percent: Float) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        (obj as ConstraintLayoutParams).also {
            it.guidePercent = percent
        }
    }
}
