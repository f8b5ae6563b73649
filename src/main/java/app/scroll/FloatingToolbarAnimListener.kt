/*
 * When an animation of the floating toolbar layout ends, this syncs the toolbar's floating-shown
 * state and a content flag with the layout's final alpha. Start, cancel and repeat do nothing.
 */
package app.scroll

import android.animation.Animator
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

class FloatingToolbarAnimListener(private val layout: FloatingToolbarLayout) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val tb = layout.getToolbar()
        // Shown is true only when the alpha ended at exactly 1.0.
        if (tb != null) seslcompat.SeslToolbarMembers.setFloatingShown(tb, layout.getAlpha() == 1.0f)
        val content = FloatingToolbarLayout.w(layout)
        if (content != null) {
            // The flag is true for any alpha other than exactly 1, including partial fades. It is
            // written only when it differs from the current value.
            val newY = layout.getAlpha() != 1.0f
            if (content.y != newY) content.y = newY
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
