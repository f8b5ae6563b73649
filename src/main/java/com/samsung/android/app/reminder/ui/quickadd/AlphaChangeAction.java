/*
 * Passes the complement of an incoming progress value to the fragment's transition animator.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class AlphaChangeAction implements Function1 {

    public final QuickAddBottomSheetFragment fragment;

    public AlphaChangeAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Float; 0.3 becomes 0.7, so the animator receives one minus the
        // incoming value.
        float floatValue = 1.0F - ((Float) obj).floatValue();
        QuickAddTransitionAnimator quickAddTransitionAnimator = this.fragment.transitionAnimator;
        // No update is made while the fragment has no animator.
        if (quickAddTransitionAnimator != null) {
            quickAddTransitionAnimator.updateAnimationProgress(floatValue);
        }

        return Unit.INSTANCE;
    }
}
