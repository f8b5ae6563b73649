/*
 * Either moves focus or scrolls the repeat screen, depending on multi-window mode.
 */
package app.repeat

import seslcompat.seslSmoothScrollToWithNestedScrolling
import android.view.View
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import app.annotations2.ActivityHelper

class ScrollToOffsetTask(private val activity: RepeatActivity, private val offset: Int) : Runnable {
    override fun run() {
        // In multi-window mode there is no scrolling: the keyboard is hidden and a view found by
        // id takes focus, and if that view is absent nothing happens.
        if (activity.isInMultiWindowMode) {
            val viewById = activity.findViewById<View?>(2131362428)
            if (viewById != null) {
                ActivityHelper.hideKeyboard(activity)
                viewById.requestFocus()
            }
        } else {
            // offset only selects between two dimension resources; its own value is never used as
            // a distance.
            val dimensionPixelSize = if (this.offset == 0) {
                activity.resources.getDimensionPixelSize(2131167506)
            } else {
                activity.resources.getDimensionPixelSize(2131167531)
            }
            val nsv = activity.binding.scrollView
            nsv.seslSmoothScrollToWithNestedScrolling(0, dimensionPixelSize)
        }
    }
}
