/*
 * A deferred task that calls its owner's onClick with the option view's value, read when the task
 * runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class ClickRunnable implements Runnable {
    public final ConditionOptionView optionView;

    public ClickRunnable(ConditionOptionView conditionOptionView) {
        this.optionView = conditionOptionView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConditionOptionView conditionOptionView = this.optionView;
        conditionOptionView.getOwner().onClick(conditionOptionView.getValue());
    }
}
