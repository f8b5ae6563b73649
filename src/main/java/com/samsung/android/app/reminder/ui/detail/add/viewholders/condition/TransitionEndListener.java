package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import transition.Transition2;
import transition.TransitionListenerAdapter2;

/**
 * Clears the holder's transitioning flag when the transition ends or is cancelled, and detaches
 * itself.
 */
public final class TransitionEndListener extends TransitionListenerAdapter2 {
    public final TimeConditionViewHolder owner;

    public TransitionEndListener(TimeConditionViewHolder timeConditionViewHolder) {
        this.owner = timeConditionViewHolder;
    }

    @Override // transition.TransitionListenerAdapter2
    public final void onTransitionEnd(Transition2 transition2) {
        // Detaching first keeps this listener from firing again on a reused transition.
        transition2.removeListener(this);
        this.owner.transitioning = false;
    }

    @Override // transition.TransitionListenerAdapter2
    public final void onTransitionCancel(Transition2 transition2) {
        transition2.removeListener(this);
        this.owner.transitioning = false;
    }
}
