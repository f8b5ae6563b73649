/*
 * Sets the bottom margin of the given margin layout params and raises the shared flag only when
 * the margin actually differed.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.view.ViewGroup
import java.util.function.Consumer
import kotlin.jvm.internal.Ref

class BottomMarginConsumer(
    private val changed: Ref.BooleanRef,
    private val margin: Int
) : Consumer<Any> {
    override fun accept(layoutParams: Any) {
        // Throws ClassCastException when the params are not margin layout params.
        layoutParams as ViewGroup.MarginLayoutParams
        if (layoutParams.bottomMargin != margin) {
            layoutParams.bottomMargin = margin
            changed.element = true
        }
    }
}
