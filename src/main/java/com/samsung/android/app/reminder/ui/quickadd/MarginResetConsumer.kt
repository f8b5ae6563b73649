/*
 * Sets start and end margins of the given layout params to zero; a null argument throws at the !!
 * check.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

class MarginResetConsumer : Consumer<ViewGroup.MarginLayoutParams?> {
    override fun accept(layoutParams: ViewGroup.MarginLayoutParams?) {
        layoutParams!!.marginStart = 0
        layoutParams.marginEnd = 0
    }
}
