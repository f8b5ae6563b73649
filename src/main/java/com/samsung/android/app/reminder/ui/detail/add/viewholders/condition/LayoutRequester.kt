/*
 * Asks the holder's view for a new layout; view must be set when this runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

class LayoutRequester(private val host: TimeConditionViewHolder2) : Runnable {

    override fun run() {
        host.view!!.requestLayout()
    }
}
