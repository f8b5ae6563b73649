package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.ActionCallback;

/**
 * Applies the condition group, then runs the wrapped callback, in that order.
 */
public final class ConditionCommitCallback implements ActionCallback {
    public final ActionCallback actionCallback;
    public final int conditionType;
    public final QuickAddConditions conditions;
    public final String str1;
    public final String str2;

    public ConditionCommitCallback(QuickAddConditions quickAddConditions, String str, String str2, int conditionType, ActionCallback actionCallback) {
        this.conditions = quickAddConditions;
        this.str1 = str;
        this.str2 = str2;
        this.conditionType = conditionType;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void onAction() {
        // The group must be applied first so the next callback sees the updated conditions.
        this.conditions.applyGroup(this.conditionType, this.str1, this.str2);
        this.actionCallback.onAction();
    }
}
