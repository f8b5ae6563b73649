package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.ActionCallback;

/**
 * Applies the same group update as ConditionCommitCallback before running the wrapped callback.
 */
public final class ConditionDismissCallback implements ActionCallback {
    public final ActionCallback actionCallback;
    public final int conditionType;
    public final QuickAddConditions conditions;
    public final String str1;
    public final String str2;

    public ConditionDismissCallback(QuickAddConditions quickAddConditions, String str, String str2, int conditionType, ActionCallback actionCallback) {
        this.conditions = quickAddConditions;
        this.str1 = str;
        this.str2 = str2;
        this.conditionType = conditionType;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void onAction() {
        // The conditions are updated before the next callback runs, so it sees the change.
        this.conditions.applyGroup(this.conditionType, this.str1, this.str2);
        this.actionCallback.onAction();
    }
}
