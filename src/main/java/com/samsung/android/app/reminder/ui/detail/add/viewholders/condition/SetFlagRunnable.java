/*
 * Runnable that passes the holder's headerLayout and the stored flag to
 * ViewVisibility.setVisibleOrGone when it runs.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import app.keyguard.ViewVisibility;

public final class SetFlagRunnable implements Runnable {
    public final boolean visible;
    public final ConditionViewHolder holder;

    @Override
    public final void run() {
        boolean visible = this.visible;
        ConditionViewHolder conditionViewHolder = this.holder;
        ViewVisibility.setVisibleOrGone(conditionViewHolder.headerLayout, visible);
    }

    public SetFlagRunnable(ConditionViewHolder conditionViewHolder, boolean visible) {
        this.holder = conditionViewHolder;
        // The flag is captured at construction, so the task applies the value from when it was
        // created, not any later state.
        this.visible = visible;
    }
}
