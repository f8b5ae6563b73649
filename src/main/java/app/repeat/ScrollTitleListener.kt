/*
 * Hides the toolbar title and marks the floating toolbar scrolled once the view leaves the top,
 * and restores the activity title when it returns to the top. Scrolling that stays above zero, or
 * stays at zero, changes nothing.
 */
package app.repeat

import android.view.View
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

class ScrollTitleListener(private val activity: RepeatActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (oldScrollY == 0 && scrollY > 0) {
            activity.binding.toolbar.setTitle("")
            activity.binding.toolbar.invalidate()
            activity.binding.floatingToolbar.setScrolled(true, true)
        } else if (oldScrollY > 0 && scrollY == 0) {
            activity.binding.toolbar.setTitle(activity.title)
            activity.binding.toolbar.invalidate()
            activity.binding.floatingToolbar.setScrolled(false, true)
        }
    }
}
