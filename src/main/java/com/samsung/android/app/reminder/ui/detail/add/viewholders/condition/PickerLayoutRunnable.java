package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import androidx.picker.widget.SeslTimePicker;

import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2;

/**
 * When run, requests a new layout of the time picker unless a condition is present and the screen
 * reader is on at the same time.
 */
public final class PickerLayoutRunnable implements Runnable {
    public final TimeConditionViewHolder2 holder;
    public final SeslTimePicker timePicker;

    public PickerLayoutRunnable(TimeConditionViewHolder2 timeConditionViewHolder, SeslTimePicker seslTimePicker) {
        this.holder = timeConditionViewHolder;
        this.timePicker = seslTimePicker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TimeConditionViewHolder2 timeConditionViewHolder = this.holder;
        SeslTimePicker seslTimePicker = this.timePicker;
        // hasCondition true with the screen reader on skips requestLayout; with no condition the
        // layout is always requested and the screen reader is never checked.
        if (!timeConditionViewHolder.timeState.hasCondition || !AccessibilityUtils2.isScreenReaderOn(timeConditionViewHolder.context)) {
            seslTimePicker.requestLayout();
        }
    }
}
