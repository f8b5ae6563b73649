package tip

import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity

/**
 * The onboarding screen's network-permission "allow" action (mode 0). While the dialog is needed
 * the content is kept INVISIBLE (still laid out); allowing reveals it at its final size.
 */
class DialogCallback(private val activity: OnBoardingActivity, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            activity.requireViewById<View>(R.id.onboarding_scrollview).visibility = View.VISIBLE
        }
    }
}
