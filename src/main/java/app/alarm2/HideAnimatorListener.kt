/*
 * When the hide animation ends, clears the view's animating flag, makes the layout invisible if it
 * is still shown, and stops the alarm service.
 */
package app.alarm2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RelativeLayout

class HideAnimatorListener
constructor(
    val presenter: AlarmPopupView,
    val layout: RelativeLayout
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        presenter.isAnimating = false
        if (layout.isShown) layout.visibility = View.INVISIBLE
        presenter.alarmService.stopSelf()
    }
}
