package app.repeat

import seslcompat.seslSmoothScrollToWithNestedScrolling
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

/**
 * Scrolls to the end of the scroll view's content, so that its bottom is shown.
 */
class ScrollToBottomTask(private val activity: RepeatActivity) : Runnable {
    override fun run() {
        val nsv = activity.binding.scrollView
        val bottom = ((nsv.getChildAt(0)?.bottom ?: 0) + nsv.paddingBottom - nsv.height).coerceAtLeast(0)
        nsv.seslSmoothScrollToWithNestedScrolling(0, bottom)
    }
}
