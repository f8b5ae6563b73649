/*
 * Holds one ConditionState2 reference, set at construction and never reassigned.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class StateHolder {

    public final ConditionState2 state;

    public StateHolder(final ConditionState2 state) {
        this.state = state;
    }
}
