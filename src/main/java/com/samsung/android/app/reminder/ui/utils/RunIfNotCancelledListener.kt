/*
 * Runs an EndAction when an animation ends, unless the shared cancellation flag was set, for
 * example by a ScaleResetListener holding the same Ref.
 */
package com.samsung.android.app.reminder.ui.utils

import android.animation.Animator
import app.list.category.EndAction
import kotlin.jvm.internal.Ref

internal class RunIfNotCancelledListener(
    private val cancelled: Ref.BooleanRef,
    private val action: EndAction
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Android calls onAnimationCancel before onAnimationEnd, so a cancel has already set the
        // flag by this point.
        if (!cancelled.element) {
            action.run()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
