package app.ui.actions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.annotations2.ActivityHelper
import com.samsung.android.app.reminder.ui.quickadd.QuickAddPresenter2

/**
 * A [Runnable] wrapper for executing deferred tasks on a captured [target] depending on an internal [kind].
 * This allows multiple specific task behaviours to be reused via a single lambda-like object
 *
 * Each `kind` corresponds to a different action, e.g.:
 * - kind = 0: Running a deferred update on a [SwipeRefreshLayout]
 * - other kinds: Requesting focus and showing a keyboard for the edit text of a [QuickAddPresenter2] in mode 0 or 3
 */
class TaskRunnable(val target : Any?, val kind : Int) : Runnable {
    /**
     * target must have the type that kind expects, otherwise the cast throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as SwipeRefreshLayout).isRefreshing = false
            }
            else -> {
                // Only modes 0 and 3 take focus and show the keyboard; other modes do nothing.
                if ((target as QuickAddPresenter2).mode == 0 || target.mode == 3) {
                    target.editText.requestFocus()
                    ActivityHelper.showSoftInputOnView(target.activity,target.editText)
                }
            }
        }
    }
}
