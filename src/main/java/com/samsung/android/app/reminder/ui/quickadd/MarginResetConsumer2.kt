/*
 * Clears both the start and end margins of the layout params it receives, leaving top and bottom
 * margins untouched.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import java.util.function.Consumer

class MarginResetConsumer2 : Consumer<ViewGroup.MarginLayoutParams> {
    override fun accept(marginLayoutParams: ViewGroup.MarginLayoutParams) {
        val value = 0
        marginLayoutParams.marginStart = value
        marginLayoutParams.marginEnd = value
    }
}
