/*
 * Builds a transition set once, then starts it on a view so the next layout change is animated.
 * The set moves the listed views' bounds over 400 ms while fading the content views out and in.
 * Its targets are fixed by the first call, and later calls reuse that set whatever lists they
 * pass.
 */
package app.reminder.preset

import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator

class TransitionAnimator {
    var transitionSet: TransitionSet? = null
    val standardInterpolator = PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f)
    val easeOutInterpolator = PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f)

    fun animateLayoutChange(view: View, changeBoundsList: ArrayList<View>, list: ArrayList<View>) {
        if (transitionSet == null) {
            val changeBounds = ChangeBounds()
                .setDuration(400L)
                .setInterpolator(standardInterpolator)
            var index = 0
            while (index < changeBoundsList.size) {
                changeBounds.addTarget(changeBoundsList[index])
                index++
            }

            // Fade(2) is Fade.OUT and Fade(1) is Fade.IN; the 200 ms delay puts both fades in the
            // second half of the bounds move.
            val fadeOut = Fade(2)
                .setDuration(200L)
                .setStartDelay(200L)
                .setInterpolator(easeOutInterpolator)
            val fadeIn = Fade(1)
                .setDuration(200L)
                .setStartDelay(200L)
                .setInterpolator(easeOutInterpolator)

            index = 0
            while (index < list.size) {
                fadeOut.addTarget(list[index])
                fadeIn.addTarget(list[index])
                index++
            }

            // Ordering 0 runs all three together, so only the delays set the fade timing.
            transitionSet = TransitionSet()
                .addTransition(changeBounds)
                .addTransition(fadeOut)
                .addTransition(fadeIn)
                .setOrdering(0)
        }

        // Must run before the views change so their current state becomes the start of the
        // animation.
        TransitionManager.beginDelayedTransition(view as ViewGroup, transitionSet)
    }
}
