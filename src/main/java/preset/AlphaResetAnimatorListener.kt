/*
 * Restores full opacity on the bottom navigation menu when its animation ends or is cancelled, but
 * only while the bottom view is still marked shown, so a hide begun meanwhile is not undone.
 */
package preset

import android.animation.Animator
import com.samsung.android.app.reminder.ui.detail.preset.CustomBottomView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class AlphaResetAnimatorListener(
    val bottomView: CustomBottomView,
    val target: BottomNavigationMenuView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (bottomView.shown) {
            target.alpha = 1.0F
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (bottomView.shown) {
            target.alpha = 1.0F
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
