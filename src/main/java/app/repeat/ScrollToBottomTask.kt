package app.repeat

import seslcompat.seslSmoothScrollToWithNestedScrolling
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

/**
 * Scrolls to the scroll view's own height, which reaches the bottom whenever the content is taller
 * than the view.
 */
class ScrollToBottomTask(private val activity: RepeatActivity) : Runnable {
    override fun run() {
        val nsv = activity.binding.scrollView
        nsv.seslSmoothScrollToWithNestedScrolling(0, nsv.height)
    }
}
