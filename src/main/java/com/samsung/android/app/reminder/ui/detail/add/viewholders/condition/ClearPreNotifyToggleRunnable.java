/*
 * Unchecks a ConditionViewHolder2's toggle switch and then sets its dialog field to null, the same
 * two steps the holiday variant runs, but for any ConditionViewHolder2.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class ClearPreNotifyToggleRunnable implements Runnable {
    public final ConditionViewHolder2 holder;

    public ClearPreNotifyToggleRunnable(ConditionViewHolder2 preNotifySwitchHolder) {
        this.holder = preNotifySwitchHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConditionViewHolder2 conditionViewHolder2 = this.holder;
        conditionViewHolder2.toggleSwitch.setChecked(false);
        conditionViewHolder2.dialog = null;
    }
}
