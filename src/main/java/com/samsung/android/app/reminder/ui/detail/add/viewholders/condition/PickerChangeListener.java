/*
 * A date picker listener that forwards each date change to the picker helper's callback.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import androidx.picker.widget.SeslDatePicker;

public final class PickerChangeListener implements SeslDatePicker.OnDateChangedListener {
    public final PickerHelper pickerHelper;

    public PickerChangeListener(PickerHelper pickerHelper) {
        this.pickerHelper = pickerHelper;
    }

    @Override // androidx.picker.widget.SeslDatePicker.OnDateChangedListener
    public final void onDateChanged(int year, int month, int day) {
        PickerHelper pickerHelper = this.pickerHelper;
        PickerCallback pickerCallback = pickerHelper.callback;
        // Changes are dropped when no callback is set, or while the helper reports isUpdating, so
        // changes made during that window are not forwarded.
        if (pickerCallback == null || pickerHelper.isUpdating()) {
            return;
        }
        pickerCallback.onDateChanged(year, month, day);
    }
}
