/*
 * Date picker listener that forwards each change to the controller's activity as a new
 * UntilEndDate. It also records whether the change counts as a chosen end date.
 */
package app.repeat;

import app.log2.Logger2;

import androidx.picker.widget.SeslDatePicker;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UntilEndDateListener implements SeslDatePicker.OnDateChangedListener {

    public final RepeatDurationController controller;

    public UntilEndDateListener(RepeatDurationController repeatDurationController) {
        this.controller = repeatDurationController;
    }

    @Override
    public final void onDateChanged(int year, int month, int day) {
        RepeatDurationController repeatDurationController = this.controller;
        AtomicBoolean atomicBoolean = repeatDurationController.endDateCleared;
        // A change arriving while endDateCleared is set does not mark a selection; the flag is
        // reset after every change, so only the first change after a clear is skipped.
        if (!atomicBoolean.get()) {
            repeatDurationController.endDateSelected = true;
        }
        UntilEndDateCallback untilEndDateCallback = repeatDurationController.activity;
        if (untilEndDateCallback != null) {
            UntilEndDate untilEndDate = new UntilEndDate();
            // A day of 0 is logged and delivered as 1; the other values pass through unchecked.
            if (day == 0) {
                Logger2.logError("RepeatEndDateChangeEvent", "RepeatEndDateChangeEvent exception : day is 0");
                day = 1;
            }
            untilEndDate.year = year;
            untilEndDate.month = month;
            untilEndDate.day = day;
            untilEndDateCallback.onUntilEndDateChanged(untilEndDate);
        }
        atomicBoolean.set(false);
    }
}
