package app.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Coordinator behavior of the floating layouts (FloatingLayoutBase.getBehavior). The layouts show,
 * hide and lift themselves on the calls of their screens, so the behavior keeps CoordinatorLayout's
 * default placement (layout_gravity, margins) and only keeps a hidden layout from taking touches.
 */
open class LayoutBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    override fun blocksInteractionBelow(parent: CoordinatorLayout, child: V): Boolean =
        child.visibility == View.VISIBLE && child.alpha > 0f && super.blocksInteractionBelow(parent, child)
}
