package app.onboarding.tip

import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity
import java.util.function.Consumer

/**
 * Sets horizontal margins on layout params of type o0.f, choosing between tablet and phone
 * dimensions.
 */
class TipMarginApplier(
    private val activity: OnBoardingTipActivity, private val view: View) :
    Consumer<o0.f> {
    override fun accept(layoutParams: o0.f) {
        if (FeatureUtils2.isTabletUi(activity)) {
            // On tablet UI only the P field is set, and the start and end margins are left as they
            // were.
            layoutParams.P = view.resources.getDimensionPixelOffset(
                    R.dimen.widget_layout_padding_end
            )
        } else {
            layoutParams.marginStart = view.resources.getDimensionPixelOffset(
                    R.dimen.widget_layout_padding_start)
            // Both margins use the start padding dimension, so the phone layout gets equal spacing
            // on each side.
            layoutParams.marginEnd = view.resources.getDimensionPixelOffset(
                    R.dimen.widget_layout_padding_start
            )
        }
    }
}
