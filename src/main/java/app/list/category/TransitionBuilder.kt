package app.list.category

import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View

/**
 * Collects the views of a row's edit/select mode switch and builds the transition played over
 * it: views that appear fade in, views that go away fade out, and the listed views (and the
 * flows named in [flowIds]) move to their new bounds.
 */
class TransitionBuilder {
    private val appearing = ArrayList<View>()
    private val disappearing = ArrayList<View>()
    private val fading = ArrayList<View>()
    private val changing = ArrayList<View>()

    /** Ids of flows (or other views found by id) whose bounds change too. */
    val flowIds: MutableList<Int> = ArrayList()

    /** Views that become visible. */
    fun createAnimator(vararg views: View?) {
        views.filterNotNullTo(appearing)
    }

    /** Views that are hidden. */
    fun gone(vararg views: View?) {
        views.filterNotNullTo(disappearing)
    }

    /** Views that also cross-fade (either direction). */
    fun createFadeAnimator(vararg views: View?) {
        views.filterNotNullTo(fading)
    }

    /** Views whose bounds change. */
    fun createChangeAnimator(vararg views: View?) {
        views.filterNotNullTo(changing)
    }

    fun build(): Transition {
        val set = TransitionSet()
        set.ordering = TransitionSet.ORDERING_TOGETHER
        if (appearing.isNotEmpty() || fading.isNotEmpty()) {
            val fadeIn = Fade(Fade.IN)
            appearing.forEach { fadeIn.addTarget(it) }
            fading.forEach { fadeIn.addTarget(it) }
            set.addTransition(fadeIn)
        }
        if (disappearing.isNotEmpty() || fading.isNotEmpty()) {
            val fadeOut = Fade(Fade.OUT)
            disappearing.forEach { fadeOut.addTarget(it) }
            fading.forEach { fadeOut.addTarget(it) }
            set.addTransition(fadeOut)
        }
        if (changing.isNotEmpty() || flowIds.isNotEmpty()) {
            val bounds = ChangeBounds()
            changing.forEach { bounds.addTarget(it) }
            flowIds.forEach { bounds.addTarget(it) }
            set.addTransition(bounds)
        }
        return set
    }
}
