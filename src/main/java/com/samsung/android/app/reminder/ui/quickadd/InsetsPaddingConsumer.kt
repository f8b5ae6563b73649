/*
 * Sets the activity's decor view padding to the received insets, keeping content inside the inset
 * area; with no window it changes nothing.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Insets
import java.util.function.Consumer

class InsetsPaddingConsumer(val activity: QuickAddCoverActivity) :
    Consumer<Insets?> {
    override fun accept(insets: Insets?) {
        val defaultRequest = QuickAddCoverActivity.DEFAULT_REQUEST
        val decorView = activity.window?.decorView
        decorView?.setPadding(insets!!.left, insets.top, insets.right, insets.bottom)
    }
}
