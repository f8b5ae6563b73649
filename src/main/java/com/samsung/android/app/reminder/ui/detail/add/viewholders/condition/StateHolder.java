package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

/**
 * Wraps one fixed TimeConditionState; the reference can never be replaced.
 */
public final class StateHolder {

    public final TimeConditionState state;

    public StateHolder(final TimeConditionState state) {
        this.state = state;
    }
}
