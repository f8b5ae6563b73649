/*
 * Clears the owning row's transitioning flag when the transition ends or is cancelled. Each time,
 * it removes itself from the transition so it fires only once.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public final class TransitionEndListener extends TransitionListenerAdapter {
    public final TimeConditionViewHolder owner;

    public TransitionEndListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.owner = timeConditionViewHolder;
    }

    @Override // androidx.transition.TransitionListenerAdapter
    public final void onTransitionEnd(Transition transition2) {
        transition2.removeListener(this);
        this.owner.transitioning = false;
    }

    @Override // androidx.transition.TransitionListenerAdapter
    public final void onTransitionCancel(Transition transition2) {
        // Cancellation must clear the flag too, or the row would stay marked as transitioning.
        transition2.removeListener(this);
        this.owner.transitioning = false;
    }
}
