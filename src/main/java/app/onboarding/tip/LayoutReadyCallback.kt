package app.onboarding.tip

import app.layout.ConstraintParams
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity
import java.util.function.Consumer

class LayoutReadyCallback(private val activity: OnBoardingActivity) : Consumer<Any> {
    override fun accept(any: Any) {
        // The argument must be a ConstraintParams, or this cast throws.
        val params = any as ConstraintParams
        params.pixelSize = activity.resources.getDimensionPixelOffset(2131167138)
    }
}
