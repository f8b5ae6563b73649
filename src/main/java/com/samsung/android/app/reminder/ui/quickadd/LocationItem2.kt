/*
 * Closes the quick-add sheet. It finishes any transition with a HideEditorAreaAction2, fades the
 * delegate owner's quickAddLayout from alpha 0 to 1 over 225 ms, then dismisses the fragment.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import android.view.animation.PathInterpolator
import com.samsung.android.app.reminder.ui.utils.createObjectAnimator

class LocationItem2(
    val fragment: QuickAddBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        val animator = fragment.transitionAnimator
        if (animator != null) animator!!.finishAnimation(HideEditorAreaAction2(fragment))
        val delegate = fragment.buttonDelegate
        if (delegate != null) {
            // Fade the view back in
            createObjectAnimator(
                delegate.owner.quickAddLayout,
                View.ALPHA,
                0f,
                1f,
                225L,
                PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f)
            ).start()
        }
        // Dismissal is requested right after the fade starts; it does not wait for the fade to
        // finish.
        fragment.dismissFragment()
    }
}
