/*
 * Applies the fragment's computed max height to the editor scroll view, unless a transition
 * animator exists and has started.
 */
package com.samsung.android.app.reminder.ui.quickadd


class MaxHeightUpdater(
    val fragment: QuickAddBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        val height: Int = fragment.computeMaxHeight()
        val animator = fragment.transitionAnimator
        if (animator == null || !animator!!.started) fragment.editorAreaTextScrollView
            .maxHeight = height
    }
}
