/*
 * Tracks a show animation on a TemplateItemRecyclerView. At the start it sets animating and passes
 * true to the visibility action; at the end it clears animating and runs the view's pending
 * actions.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ShowTemplateAnimatorListener(
    val view: TemplateItemRecyclerView,
    val visibility: SetVisibilityAction
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.animating = true
        visibility.invoke(true)
    }

    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
        TemplateItemRecyclerView.runPendingActions(view)
    }
}
