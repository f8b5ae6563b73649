/*
 * Base for top floating layouts. It supplies a FloatingTopBehavior, no blur target, a fixed log
 * tag, an empty prefix and a version string. A static helper drives the projection view's alpha to
 * 1 or 0.
 */
package app.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.behavior.LayoutBehavior
import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout

abstract class FloatingTopLayoutBase(context: Context, attrs: AttributeSet) : FloatingLayoutBase(context, attrs) {

    /**
     * Gate for animateProjectionAlpha: while this is false, the helper leaves the projection view
     * untouched.
     */
    internal var enablePrjAlphaTransition: Boolean = false

    override fun getBehavior(): LayoutBehavior<*> =
        FloatingTopLayout.FloatingTopBehavior<FloatingTopLayoutBase>(context, getAttrs())

    override fun getBlurTargetView(): View? = null

    override fun getLogTag(): String = "FloatingTopLayout"

    override fun getPrefix(): String = ""

    override fun getVersion(): String = "[sesl9-material:1.0.30]"

    companion object {
        @JvmStatic
        fun animateProjectionAlpha(target: FloatingTopLayoutBase, visible: Boolean, flags: Int) {
            // Bit 2 of flags applies the alpha without animating.
            val immediate = (flags and 2) != 0
            if (!target.enablePrjAlphaTransition) return
            val endAlpha = if (visible) 1.0f else 0.0f
            target.getProjectionView().setTransitionEnabled(true)
            // The second argument animates unless the flags value 2 is set. For example, flags 2
            // or 3 apply the alpha at once, while 0 or 1 animate.
            target.getProjectionView().setProjectionAlpha(endAlpha, !immediate)
        }
    }
}
