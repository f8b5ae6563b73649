/*
 * Runnable whose work depends on action. With 0 it shows the OnBoardingActivity's scroll view and
 * posts a RefreshRunnable to it; any other value starts a group session from the context.
 */
package app.onboarding.tip

import android.content.Context
import android.view.View
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity

class OnBoardingDelayedAction(private val context: Context, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = context as OnBoardingActivity
                val scrollView: View = activity.scrollView
                scrollView.visibility = View.VISIBLE
                // Posting defers the refresh to the scroll view's message queue, so it runs after
                // this runnable returns.
                activity.scrollView.post(RefreshRunnable(activity))
            }
            else -> {
                GroupShareUtils.startGroupSession(context)
            }
        }
    }
}
