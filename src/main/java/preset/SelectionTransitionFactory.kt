package preset

import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet

/**
 * Builds the transition of a time preset row entering (checkbox fades in, icon out) or leaving
 * (the reverse) selection mode; the title moves to its new place.
 */
class SelectionTransitionFactory(private val holder: TimePresetViewHolder, private val entering: Boolean) : () -> Transition {
    override fun invoke(): Transition {
        val shown = if (entering) holder.checkBox else holder.iconView
        val hidden = if (entering) holder.iconView else holder.checkBox
        return TransitionSet()
            .addTransition(Fade(Fade.OUT).addTarget(hidden))
            .addTransition(ChangeBounds().addTarget(holder.titleView))
            .addTransition(Fade(Fade.IN).addTarget(shown))
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .setDuration(200)
    }
}
