package app.onboarding.tip

import android.view.ViewGroup
import network.ComponentBaseActivity as BaseActivity
import java.util.function.Consumer

class MarginLayoutParamsUpdater(
    private val screenHeight: Int,
    private val view: BaseActivity,
    private val statusBarOffset: Int
) : Consumer<Any> {
    override fun accept(layoutParams: Any) {
        // The argument must be MarginLayoutParams, or this cast throws.
        val lp: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        // top margin as a share of the screen height, less the status bar
        lp.topMargin = Math.round(screenHeight.toFloat() * view.resources.getFloat(
                2131167179)) - statusBarOffset
        // bottom margin as a share of the screen height, never below the minimum offset
        val height = screenHeight.toFloat() * view.resources.getFloat(
                2131167176)
        val dimensionPixelOffset = view.resources.getDimensionPixelOffset(
                2131167177)
        // Example: screenHeight 2000 with a factor of 0.05 gives 100 px; with a 120 px minimum,
        // bottomMargin becomes 120.
        if (Math.round(height) >= dimensionPixelOffset) {
            lp.bottomMargin = Math.round(height)
        } else {
            lp.bottomMargin = dimensionPixelOffset
        }
    }
}
