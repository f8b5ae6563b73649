/*
 * On a click, passes the switch click on to the pre-notify holder: it first copies the time
 * state's usesDates flag into the holder's isStartDate, then calls onSwitchClick.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;
import android.widget.CompoundButton;

public final class HolidaySwitchClickListener implements View.OnClickListener {
    public final ConditionState2 timeState;

    public HolidaySwitchClickListener(ConditionState2 timeConditionViewHolder) {
        this.timeState = timeConditionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConditionViewHolder2 conditionViewHolder2 = this.timeState.preNotifyHolder;
        // With no pre-notify holder, the click does nothing at all.
        if (conditionViewHolder2 != null) {
            conditionViewHolder2.isStartDate = this.timeState.usesDates;
        }
        if (conditionViewHolder2 != null) {
            ConditionState2 timeConditionViewHolder3 = this.timeState;
            CompoundButton compoundButton = timeConditionViewHolder3.holidaySwitch;
            if (compoundButton != null) {
                compoundButton.isChecked();
            }
            // isStartDate is already set at this point, so onSwitchClick runs with the current
            // date mode.
            conditionViewHolder2.onSwitchClick();
        }
    }
}
