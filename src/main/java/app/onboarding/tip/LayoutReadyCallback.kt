/*
 * Caps the maximum constrained width of the given ConstraintLayout params at a dimension read from
 * the OnBoardingActivity's resources.
 */
package app.onboarding.tip

import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity
import java.util.function.Consumer

class LayoutReadyCallback(private val activity: OnBoardingActivity) : Consumer<Any> {
    override fun accept(any: Any) {
        // The argument must be a ConstraintLayout.LayoutParams, or this cast throws.
        val params = any as ConstraintLayout.LayoutParams
        // Only the maximum width changes; the other constraints stay as they were.
        params.matchConstraintMaxWidth = activity.resources.getDimensionPixelOffset(2131167138)
    }
}
