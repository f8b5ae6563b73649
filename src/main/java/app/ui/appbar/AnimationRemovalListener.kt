/*
 * Animator listener that, once the animation ends, tells the app bar view to move past the page at
 * index and remove it, then removes that page's indicator.
 */
package app.ui.appbar

import android.animation.Animator

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView

class AnimationRemovalListener(
    val appBarView: BasicViewPagerAppBarView,
    val viewPager: ViewPager2,
    val index: Int,
    ) : Animator.AnimatorListener{

    override fun onAnimationStart(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
        // The page is moved and removed before its indicator. Start, cancel and repeat do nothing.
        appBarView.moveNextAndRemove(viewPager, index)
        appBarView.removeIndicator(index)
    }
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
}
