/*
 * Smoothly scrolls the repeat screen to 1000 px below the date picker's bottom edge, as measured
 * when the task runs.
 */
package app.repeat

import seslcompat.seslSmoothScrollToWithNestedScrolling
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

class ScrollToPickerTask(private val activity: RepeatActivity, private val controller: RepeatDurationController) : Runnable {
    override fun run() {
        val nsv = activity.binding.scrollView
        nsv.seslSmoothScrollToWithNestedScrolling(0, controller.view.datePicker.bottom + 1000)
    }
}
