/*
 * Keeps a floating bottom layout's elevation in step with a running animator, writing each
 * animated value to both its drawn elevation and its baseElevation.
 */
package app.floating

import android.animation.ValueAnimator
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout

class ElevationAnimatorListener(
    val layout: CustomElevationFloatingBottomLayout) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(animation: ValueAnimator) {
        CustomElevationFloatingBottomLayout.INITIAL_STATE
        // The cast needs a Float-valued animator; any other value type throws ClassCastException
        // here.
        val elevation = animation.animatedValue as Float
        val bottomLayout = layout
        bottomLayout.setLayoutElevation(elevation)
        bottomLayout.baseElevation = elevation
    }
}
