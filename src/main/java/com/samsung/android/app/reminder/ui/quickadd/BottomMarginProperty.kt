/*
 * Exposes a view's bottom margin as a float property for androidx dynamic animations. Reads come
 * from MarginLayoutParams, and writes go through LayoutParamsUtils with a
 * PercentOrBottomMarginConsumer.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.FloatPropertyCompat
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.common.utils.PercentOrBottomMarginConsumer

object BottomMarginProperty : FloatPropertyCompat<Any>("bottomMargin") {
    override fun getValue(o: Any): Float {
        val params = (o as View).getLayoutParams()
        // A view without margin params reports 0, so an animation that starts from it begins at
        // zero.
        return if (params is ViewGroup.MarginLayoutParams) params.bottomMargin.toFloat() else 0f
    }

    override fun setValue(o: Any, bottomMargin: Float) {
        LayoutParamsUtils.applyMarginParams(
            (o as View),
            PercentOrBottomMarginConsumer(
                bottomMargin,
                1
            )
        )
    }
}
