/*
 * Sets equal left and right margins on MarginLayoutParams. The pixel value is computed again on
 * every accept, from the activity and the dp margin, through LayoutParamsUtils with a null third
 * argument.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.app.Activity
import android.view.ViewGroup
import java.util.function.Consumer

class SideMarginConsumer(private val activity: Activity, private val marginDp: Float) : Consumer<Any?> {
    override fun accept(obj: Any?) {
        (obj as ViewGroup.MarginLayoutParams).also {
            val horizontalMargin = LayoutParamsUtils.getHorizontalMargin(activity, marginDp, null)
            it.leftMargin = horizontalMargin
            it.rightMargin = horizontalMargin
        }
    }
}
