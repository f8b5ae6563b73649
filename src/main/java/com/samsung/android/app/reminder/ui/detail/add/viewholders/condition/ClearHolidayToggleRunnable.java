/*
 * Turns off the holiday holder's toggle switch and then drops its dialog reference, reaching both
 * through the fields the holder inherits from ConditionViewHolder2, so the switch and the dialog
 * field go back to an unset state.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

public final class ClearHolidayToggleRunnable implements Runnable {
    public final HolidayConditionViewHolder holder;

    public ClearHolidayToggleRunnable(HolidayConditionViewHolder holidayConditionViewHolder) {
        this.holder = holidayConditionViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConditionViewHolder2 conditionViewHolder2 = this.holder;
        conditionViewHolder2.toggleSwitch.setChecked(false);
        conditionViewHolder2.dialog = null;
    }
}
