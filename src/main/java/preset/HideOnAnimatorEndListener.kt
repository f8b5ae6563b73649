/*
 * Completes a hide animation: on end or cancel, if the bottom view is not marked shown, it makes
 * the menu fully transparent and sets the bottom view GONE so it no longer takes layout space.
 */
package preset

import android.animation.Animator
import android.view.View
import com.samsung.android.app.reminder.ui.detail.preset.CustomBottomView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class HideOnAnimatorEndListener(
    val bottomView: CustomBottomView,
    val target: BottomNavigationMenuView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The shown check leaves everything visible when the view was shown again before this
        // animation finished.
        if (!bottomView.shown) {
            target.alpha = 0.0F
            bottomView.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (!bottomView.shown) {
            target.alpha = 0.0F
            bottomView.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
