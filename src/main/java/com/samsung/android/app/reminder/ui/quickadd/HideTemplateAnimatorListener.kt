/*
 * Tracks a hide animation on a TemplateItemRecyclerView. animating is set while the animation
 * runs; at the end the view is marked not displayed, the target receives false, and only then do
 * the view's pending actions run.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HideTemplateAnimatorListener(
    val view: TemplateItemRecyclerView,
    val target: ConsumerAdapter
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.animating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
        view.displayed = false
        target.invoke(false)
        TemplateItemRecyclerView.runPendingActions(view)
    }
}
