/*
 * Action callback that first applies the given group and space ids for a condition type to the
 * quick-add conditions, then runs the wrapped callback.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.ActionCallback;

public final class ConditionCommitCallback implements ActionCallback {
    public final ActionCallback actionCallback;
    public final int conditionType;
    public final QuickAddConditions conditions;
    public final String groupId;
    public final String spaceId;

    public ConditionCommitCallback(QuickAddConditions quickAddConditions, String groupId, String spaceId, int conditionType, ActionCallback actionCallback) {
        this.conditions = quickAddConditions;
        this.groupId = groupId;
        this.spaceId = spaceId;
        this.conditionType = conditionType;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void onAction() {
        // This order means the wrapped callback already sees the updated conditions.
        this.conditions.applyGroup(this.conditionType, this.groupId, this.spaceId);
        this.actionCallback.onAction();
    }
}
