/*
 * Collects views into four groups and builds one TransitionSet from them. The set holds a 150 ms
 * linear fade-in, a 50 ms linear fade-out, a 100 ms linear ScaleTransition for the slide views and
 * a 400 ms decelerating ChangeBounds. Callers fill the lists through the add methods before
 * calling createTransition. This class never clears the lists, so a reused instance keeps its
 * earlier targets.
 */
package app.list.category

import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View

class ListCategoryAnimator {
    val fadeInViews: MutableList<View> = ArrayList()
    val fadeOutViews: MutableList<View> = ArrayList()
    val boundsViews: MutableList<View> = ArrayList()
    val slideViews: MutableList<View> = ArrayList()
    /**
     * Resource ids that only ChangeBounds targets, in addition to boundsViews.
     */
    val boundsTargetIds = ArrayList<Int>()

    fun addFadeInViews(vararg views: View) {
        fadeInViews.addAll(listOf(*views))
    }

    fun addFadeOutViews(vararg views: View) {
        fadeOutViews.addAll(listOf(*views))
    }

    fun addSlideViews(vararg views: View) {
        slideViews.addAll(listOf(*views))
    }

    fun addBoundsViews(vararg views: View) {
        boundsViews.addAll(listOf(*views))
    }

    fun createTransition(): TransitionSet {
        val transition = TransitionSet()
        // Children start together, so the set lasts as long as its longest child, which is at most
        // 400 ms.
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER)
        addTargets(
            transition,
            Fade(
                Fade.IN,
            ).setDuration(150L)
                .setInterpolator(ViewAnimationUtils.linearInterpolator),
            fadeInViews,
            emptyList(),
        )
        addTargets(
            transition,
            Fade(
                Fade.OUT,
            ).setDuration(50L)
                .setInterpolator(ViewAnimationUtils.linearInterpolator),
            fadeOutViews,
            emptyList(),
        )
        addTargets(
            transition,
            ScaleTransition()
                .setDuration(100L)
                .setInterpolator(ViewAnimationUtils.linearInterpolator),
            slideViews,
            emptyList(),
        )
        addTargets(
            transition,
            ChangeBounds()
                .setDuration(400L)
                .setInterpolator(ViewAnimationUtils.decelerateInterpolator),
            boundsViews,
            boundsTargetIds,
        )
        return transition
    }

    companion object {
        @JvmStatic
        fun addTargets(
            transitionSet: TransitionSet,
            transition: Transition,
            views: List<View>,
            ids: List<Int>,
        ) {
            // A transition with no targets would apply to every view in the scene. An empty group
            // is therefore left out of the set entirely.
            if (views.isEmpty() && ids.isEmpty()) {
                return
            }

            for (view in views) {
                transition.addTarget(view)
            }
            for (id in ids) {
                transition.addTarget(id)
            }

            transitionSet.addTransition(transition)
        }
    }
}
