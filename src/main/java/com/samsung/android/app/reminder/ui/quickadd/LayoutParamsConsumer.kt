/*
 * Copies the target view's current width and height, and the four margins of a given
 * FrameLayout.LayoutParams, onto the MarginLayoutParams passed to accept, changing them in place.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.function.Consumer

class LayoutParamsConsumer(
    private val target: View,
    private val margins: FrameLayout.LayoutParams,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // A null or non-margin argument fails this cast.
        val params = value as ViewGroup.MarginLayoutParams
        params.width = target.width
        params.height = target.height
        params.setMargins(
            margins.leftMargin,
            margins.topMargin,
            margins.rightMargin,
            margins.bottomMargin
        )
    }
}
