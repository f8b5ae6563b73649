/*
 * Animates the expansion of the fragment's details layout. It fills a parameter map and points the
 * view tracker at the fragment's adapter. It then replaces the tracker's transition targets with
 * the details layout plus its header view and starts a delayed 400 ms transition on the item
 * container, or on the item view when the container is null. Because isExpand is set to true,
 * ChangeBounds is always chosen, and the single details view also fades in.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import app.list.category.ViewAnimationUtils
import com.samsung.android.app.reminder.ui.detail.add.AdapterHolder
import java.util.Optional
import ui.transition.TransitionEndListener

class ExpandAnimationRunnable(val fragment: ConditionViewFragment) : Runnable {
    override fun run() {
        // The map carries fixed values only, and they are read back below with unchecked casts.
        val params = HashMap<String, Any?>()
        params["isExpand"] = true
        params["animationViewList"] = listOf<View>(fragment.mDetailsLayout)
        params["animationRootView"] = fragment.itemContainer
        params["animationItemView"] = fragment.itemView
        val adapter = fragment.adapter
        val viewHelper = adapter.viewTracker
        val adapterHolder = AdapterHolder(adapter)
        val transitionTargets = viewHelper.transitionTargets
        // The container is preferred, and the item view is used only when the container is null.
        val transitionRoot = Optional.ofNullable(params["animationRootView"] as View?)
            .orElse(params["animationItemView"] as View?)
        if (transitionRoot != null) {
            val list = params["animationViewList"] as List<View>?
            val isExpandObj = params["isExpand"] as Boolean
            // A single expanded view additionally fades in after the bounds change.
            val isExpand = isExpandObj && list != null && list.size == 1
            viewHelper.adapterHolder = adapterHolder
            // The shared target list is emptied first, so a previous run's targets are not
            // animated again.
            transitionTargets.clear()
            viewHelper.addTargets(list)
            viewHelper.addTarget(viewHelper.headerView)
            val transition: Transition = if (isExpandObj) ChangeBounds() else AutoTransition()
            transition.setDuration(400L)
            transition.setInterpolator(viewHelper.interpolator)
            for (target in transitionTargets) {
                transition.addTarget(target)
            }
            transition.addListener(TransitionEndListener(viewHelper))
            // This cast throws ClassCastException if the chosen root is not a ViewGroup. Layout
            // changes after this call in the same frame are animated from the captured state.
            TransitionManager.beginDelayedTransition(transitionRoot as android.view.ViewGroup, transition)
            if (isExpand && list != null) {
                val animatedView = list[0]
                // The fade starts at 180 ms and lasts 200 ms, so it ends at 380 ms, inside the 400
                // ms bounds transition.
                animatedView.setAlpha(0.0f)
                animatedView.animate()
                    .alpha(1.0f)
                    .setInterpolator(ViewAnimationUtils.sharedHelper)
                    .setStartDelay(180L)
                    .setDuration(200L)
            }
        }
    }
}
