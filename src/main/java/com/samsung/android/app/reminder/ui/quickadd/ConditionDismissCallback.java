/*
 * Action callback that applies the group and space ids for its condition type to the quick-add
 * conditions, and only afterwards runs the wrapped callback.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.ActionCallback;

public final class ConditionDismissCallback implements ActionCallback {
    public final ActionCallback actionCallback;
    public final int conditionType;
    public final QuickAddConditions conditions;
    public final String groupId;
    public final String spaceId;

    public ConditionDismissCallback(QuickAddConditions quickAddConditions, String groupId, String spaceId, int conditionType, ActionCallback actionCallback) {
        this.conditions = quickAddConditions;
        this.groupId = groupId;
        this.spaceId = spaceId;
        this.conditionType = conditionType;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void onAction() {
        // The wrapped callback runs after applyGroup returns, so it sees the conditions with the
        // group already applied.
        this.conditions.applyGroup(this.conditionType, this.groupId, this.spaceId);
        this.actionCallback.onAction();
    }
}
