/*
 * Passes the clicked view's id to applyDurationType, then opens the soft keyboard on the count
 * input unless it is already showing.
 */
package app.repeat

import android.view.View
import app.annotations2.ActivityHelper

class DurationClickListener(private val controller: RepeatDurationController) : View.OnClickListener {
    override fun onClick(view: View) {
        val id = view.id
        controller.applyDurationType(id)
        if (!ActivityHelper.isImeVisible(view)) {
            ActivityHelper.showSoftInputOnView(view.context, controller.view.intervalInput)
        }
    }
}
