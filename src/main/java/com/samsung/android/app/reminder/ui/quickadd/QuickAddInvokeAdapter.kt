/*
 * One function object that takes a single untyped value and does one of two things, chosen by
 * kind. It either advances the bottom sheet's transition with an animated fraction and re-lays out
 * the condition chips, or writes a default time into a bundle. The target and value types must
 * match kind, or the casts throw.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.os.Bundle
import android.view.View
/** [kind] 0 drives the transition animation progress; any other kind stores a default time in a bundle. */
class QuickAddInvokeAdapter(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as QuickAddBottomSheetFragment
                val animatedValue = value as Float
                val animator = fragment.transitionAnimator
                if (animator != null) {
                    // Scaled by 1.5, so an animated value of 0.4 becomes 0.6 and the value passed
                    // reaches 1.0 at two thirds of the way.
                    animator.updateAnimationProgress(animatedValue * 1.5f)
                }

                if (fragment.selectedConditionItemRecyclerView.visibility == View.VISIBLE) {
                    val adapter = fragment.selectedConditionItemAdapter
                    val recyclerView = adapter.recyclerView
                    val childCount = recyclerView.childCount
                    // Each frame of the animation asks every visible chip to lay out again,
                    // followed by the list itself, so the chips follow the changing sheet.
                    for (i in 0 until childCount) {
                        val child = recyclerView.getChildAt(i) ?: continue
                        child.requestLayout()
                    }
                    recyclerView.requestLayout()
                }
            }
            else -> {
                val bundle = target as Bundle
                val defaultTime = value as Long
                // A value that is not a Long throws here, before anything is stored.
                bundle.putLong("EditDefaultTime", defaultTime)
            }
        }
    }
}
