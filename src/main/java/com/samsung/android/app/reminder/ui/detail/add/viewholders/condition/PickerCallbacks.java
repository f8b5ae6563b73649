/*
 * Receives date, time, focus and picker-change events for a time condition row and applies them to
 * its owning holder. Date and time changes go into the holder's state, and then the preset state
 * is refreshed. A focus gain scrolls to the view at once, while postFocus scrolls after a 500 ms
 * delay. Cancelling does nothing.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import androidx.picker.widget.SeslTimePicker;

public final class PickerCallbacks implements PickerCallback {
    public final TimeConditionViewHolder owner;

    public PickerCallbacks(TimeConditionViewHolder timeConditionViewHolder) {
        this.owner = timeConditionViewHolder;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PickerCallback
    public final void onCancelled() {
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PickerCallback
    public final void onDateChanged(Integer num, Integer num2, Integer num3) {
        TimeConditionViewHolder timeConditionViewHolder = this.owner;
        // The state is updated before the preset refresh, so the refresh sees the new date.
        timeConditionViewHolder.state.onDateSet(num, num2, num3);
        timeConditionViewHolder.updatePresetState();
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PickerCallback
    public final void onFocusChanged(View view, Boolean bool) {
        // Losing focus does nothing; only gaining it scrolls.
        if (bool) {
            TimeConditionViewHolder.scrollToView(this.owner, view);
        }
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PickerCallback
    public final void onTimeChanged(Integer num, Integer num2) {
        TimeConditionViewHolder timeConditionViewHolder = this.owner;
        timeConditionViewHolder.state.onTimeSet(num, num2);
        timeConditionViewHolder.updatePresetState();
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PickerCallback
    public final void onTimePickerChanged(SeslTimePicker seslTimePicker, Boolean bool) {
        // The picker and the flag are not used. After 500 ms a refresh task may scroll the list
        // when a screen reader is on.
        this.owner.itemView.postDelayed(new PickerRefreshRunnable(this), 500L);
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PickerCallback
    public final void postFocus(View view) {
        // The scroll is posted on the holder's item view, so it runs half a second later rather
        // than during this call.
        this.owner.itemView.postDelayed(new FocusRunnable(this, view), 500L);
    }
}
