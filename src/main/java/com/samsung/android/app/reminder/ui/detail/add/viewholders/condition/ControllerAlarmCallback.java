/*
 * Applies a stored alarm through the holder's callbacks when performed. The alarm is captured at
 * construction and applied unchanged, and the callbacks object must be a ConditionController,
 * since it is cast to one on each call.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.model.type.Alarm;

public final class ControllerAlarmCallback implements ConditionAction {
    public final ConditionViewHolder stateHolder;
    public final Alarm alarm;

    public ControllerAlarmCallback(ConditionViewHolder conditionStateHolder, Alarm alarm) {
        this.stateHolder = conditionStateHolder;
        this.alarm = alarm;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionAction
    public final void perform() {
        ((ConditionController) this.stateHolder.getCallbacks()).applyAlarm(this.alarm);
    }
}
