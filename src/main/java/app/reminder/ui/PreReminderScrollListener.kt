/*
 * Switches between a titled toolbar with a collapsed floating toolbar at the top of the scroll,
 * and an untitled, expanded floating toolbar once scrolled.
 */
package app.reminder.ui

import android.view.View
import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity

class PreReminderScrollListener(val activity: PreReminderActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Acts only when the scroll crosses zero; moving between two positive offsets changes
        // nothing.
        if (oldScrollY == 0 && scrollY > 0) {
            val binding = activity.binding
            binding.toolbar.setTitle("")
            binding.toolbar.invalidate()
            binding.floatingToolbar.setExpanded(true, true)
        } else if (oldScrollY > 0 && scrollY == 0) {
            val binding = activity.binding
            binding.toolbar.setTitle(activity.title)
            binding.toolbar.invalidate()
            binding.floatingToolbar.setExpanded(false, true)
        }
    }
}
