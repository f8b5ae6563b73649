/*
 * Handles a value change on one number picker of a time picker dialog. It leaves edit mode on the
 * hour picker and hides the keyboard. It then resizes the hour picker to the maximum stored for
 * the new value, refreshes the holder's subtitle, and sets the hour picker's spoken description
 * from the minute picker's displayed label.
 */
package app.reminder.preset;

import androidx.picker.widget.SeslNumberPicker;

import app.databinding.TimePickerDialogBinding;

import app.annotations2.ActivityHelper;

public final class DayPickerListener implements SeslNumberPicker.OnValueChangeListener {
    public final RepeatViewHolder holder;
    public final int[] maxValues;

    public DayPickerListener(RepeatViewHolder repeatViewHolder, int[] iArr) {
        this.holder = repeatViewHolder;
        this.maxValues = iArr;
    }

    @Override // androidx.picker.widget.SeslNumberPicker.OnValueChangeListener
    public final void onValueChange(SeslNumberPicker seslNumberPicker, int i, int i2) {
        RepeatViewHolder repeatViewHolder = this.holder;
        TimePickerDialogBinding timePickerDialogBinding = repeatViewHolder.getBinding();
        timePickerDialogBinding.hourPicker.setEditTextMode(false);
        ActivityHelper.hideKeyboard(repeatViewHolder.getContext());
        // The new value is used as an index, so maxValues needs an entry for every value the
        // source picker can take; for example, a new value of 2 with maxValues of 59, 23 and 30
        // caps the hour picker at 30.
        timePickerDialogBinding.hourPicker.setMaxValue(this.maxValues[i2]);
        // Wrapping is set after setMaxValue, so changing the range cannot leave it switched off.
        timePickerDialogBinding.hourPicker.setWrapSelectorWheel(true);
        // The hour value is read after the new maximum is in place, and the new value is passed as
        // the second part of the subtitle.
        repeatViewHolder.updateSubtitle(timePickerDialogBinding.hourPicker.getValue(), i2);
        // The minute picker must have displayed values, and its current value must be a valid
        // index into them.
        timePickerDialogBinding.hourPicker.setPickerContentDescription(timePickerDialogBinding.minutePicker.getDisplayedValues()[timePickerDialogBinding.minutePicker.getValue()]);
    }
}
