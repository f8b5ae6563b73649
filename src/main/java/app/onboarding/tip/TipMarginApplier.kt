package app.onboarding.tip

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity
import java.util.function.Consumer

/**
 * Sets horizontal margins on constraint layout params, choosing between tablet and phone
 * dimensions.
 */
class TipMarginApplier(
    private val activity: OnBoardingTipActivity, private val view: View) :
    Consumer<ViewGroup.LayoutParams> {
    override fun accept(params: ViewGroup.LayoutParams) {
        val layoutParams = params as ConstraintLayout.LayoutParams
        if (FeatureUtils2.isTabletUi(activity)) {
            // On tablet UI only the max width is set, and the start and end margins are left as they
            // were.
            layoutParams.matchConstraintMaxWidth = view.resources.getDimensionPixelOffset(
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
