/*
 * Consumer that sets a layout params' bottom margin to a fixed value and skips the write when the
 * value is already equal.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.view.ViewGroup
import java.util.function.Consumer

class BottomMarginConsumer(@JvmField val bottomMargin: Int) : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(params: ViewGroup.MarginLayoutParams) {
        if (params.bottomMargin == bottomMargin) {
            return
        }
        params.bottomMargin = bottomMargin
    }
}
