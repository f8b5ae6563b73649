/*
 * List row that shows whether a section is expanded or collapsed. bindContent copies isExpanded
 * from an ExpandableSectionItem and redraws without animation. updateExpandState sets the arrow
 * rotation, the label's description, role and tooltip, the click listener and the background. When
 * asked to animate, it also starts a delayed transition on the row. The row is dimmed and disabled
 * when the callback reports premium, and fully enabled otherwise.
 */
package app.list.category

import semcompat.semSetHoverPopupType
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import app.window.flags.ExtensionFlagsProvider
import app.accessibility.RoleAccessibilityDelegate
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

class ExpandCollapseViewHolder(parent: ViewGroup, callback: ListActionCallback) : ListItemViewHolder(parent, 2131559226, callback), CheckableItem {

    var arrowView: View? = null
    var expandLabelView: View? = null
    var backgroundView: View? = null
    /**
     * Starts as true, so the row draws as expanded before any item is bound.
     */
    var isExpanded: Boolean = true
    /**
     * Each holder creates one listener, which every updateExpandState call attaches again.
     */
    val clickListener = ToggleClickListener(this, 0)

    override fun initViews() {
        expandLabelView = itemView.findViewById(2131364359)
        backgroundView = itemView.findViewById(2131364361)
        arrowView = itemView.findViewById(2131364358)
        updateExpandState(false)
    }

    /**
     * Ignores its argument. It always dims the row to 0.6 and disables clicks, focus and the view
     * itself.
     */
    override fun setHighlighted(highlighted: Boolean) {
        itemView.apply {
            alpha = 0.6f
            isClickable = false
            isFocusable = false
            isEnabled = false
        }
    }

    /**
     * Only the item type and the next type are passed on; prevType is dropped.
     */
    override fun applySpacingWithPrevious(itemType: Int, prevType: Int, nextType: Int) {
        applyItemSpacing(itemType, nextType)
    }

    override fun bindContent() {
        val item = this.item
        // An item of any other type leaves isExpanded at its last value, which on a recycled
        // holder is the previous item's state.
        if (item is ExpandableSectionItem) {
            this.isExpanded = item.isExpanded
        }
        updateExpandState(false)
        if (this.callback.isPremium()) {
            setHighlighted(false)
        } else {
            setSelectable(false)
        }
    }

    override fun setSelectable(selectable: Boolean) {
        this.itemView.apply {
            alpha = 1.0f
            isClickable = true
            isFocusable = true
            isEnabled = true
        }
    }

    fun updateExpandState(animate: Boolean) {
        // Expanded turns the arrow to -180 degrees and collapsed to 0. Nothing runs when the arrow
        // is already at that angle, so repeated calls do not restart an animation.
        val rotation = if (isExpanded) -180.0f else 0.0f
        arrowView?.let {
            if (it.rotation != rotation) {
                if (animate) {
                    it.animate()?.rotation(rotation)?.setDuration(300L)?.start()
                } else {
                    it.rotation = rotation
                }
            }
        }
        expandLabelView?.let {
            // One label string serves as the content description, the accessibility state
            // description and the tooltip, so all three follow isExpanded.
            val labelRes = if (isExpanded) 2131951862 else 2131952466
            val label = itemView.resources.getString(labelRes, itemView.resources.getString(2131954103))
            it.contentDescription = label
            val delegate = RoleAccessibilityDelegate()
            delegate.stateDescription = label
            delegate.roleDescription = itemView.resources.getString(2131951756)
            androidx.core.view.ViewCompat.setAccessibilityDelegate(it, delegate)
            ExtensionFlagsProvider.impl
            it.semSetHoverPopupType(1)
            TooltipCompat.setTooltipText(it, label)
        }
        itemView.setOnClickListener(clickListener)
        backgroundView?.background = itemView.resources.getDrawable(2131231593, null)
        if (animate) {
            val expanded = isExpanded
            val interpolator = ViewAnimationUtils.standardInterpolator
            // The bounds change runs for 400 ms. The fade-in runs for 150 ms, after a 150 ms delay
            // when expanding or a 100 ms delay when collapsing. Ordering 0 makes both play
            // together.
            val fade = ChangeBounds()
            fade.setDuration(400L)
            fade.setInterpolator(interpolator)
            val inset = if (expanded) {
                val inset2 = Fade(1)
                inset2.setDuration(150L)
                inset2.setStartDelay(150L)
                inset2.setInterpolator(interpolator)
                inset2
            } else {
                val inset3 = Fade(1)
                inset3.setDuration(150L)
                inset3.setStartDelay(100L)
                inset3.setInterpolator(interpolator)
                inset3
            }
            val transitionSet = TransitionSet()
            transitionSet.addTransition(fade)
            transitionSet.addTransition(inset)
            transitionSet.setOrdering(0)
            // beginDelayedTransition only captures the current layout; the transition plays on the
            // next layout change under itemView. itemView must be a ViewGroup or this cast throws.
            TransitionManager.beginDelayedTransition(itemView as ViewGroup, transitionSet)
        }
    }
}
