package com.samsung.android.app.reminder.ui.common.utils

import android.view.ViewGroup
import java.util.function.Consumer
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams

// Type 0 sets the guide percent, any other type sets the bottom margin.
class PercentOrBottomMarginConsumer(
    private val value: Float,
    private val type: Int
) : Consumer<Any?> {

    /**
     * The bottom margin truncates toward zero; for example, 12.7 becomes 12.
     */
    override fun accept(obj: Any?) {
        when (type) {
            0 -> (obj as ConstraintLayoutParams).guidePercent = value
            else -> (obj as ViewGroup.MarginLayoutParams).bottomMargin = value.toInt()
        }
    }
}
