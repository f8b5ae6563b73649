/*
 * Swaps the image view's drawable between two fixed resources, choosing by the flag passed to each
 * accept call.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.widget.ImageView
import java.util.function.Consumer

class SviIconUpdater(private val iconView: ImageView) : Consumer<Boolean> {
    override fun accept(shouldUseSviIcon: Boolean) {
        val resId = if (shouldUseSviIcon) {
            2131231400
        } else {
            2131231399
        }
        iconView.setImageResource(resId)
    }
}
