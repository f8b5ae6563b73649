/*
 * On a value change, sends the new value to the holder's unit display, then refreshes the subtitle
 * with that value first and the minute picker's current value second.
 */
package app.reminder.preset;

import androidx.picker.widget.SeslNumberPicker;

public final class HourPickerListener implements SeslNumberPicker.OnValueChangeListener {
    public final RepeatViewHolder holder;

    public HourPickerListener(RepeatViewHolder repeatViewHolder) {
        this.holder = repeatViewHolder;
    }

    @Override // androidx.picker.widget.SeslNumberPicker.OnValueChangeListener
    public final void onValueChange(SeslNumberPicker seslNumberPicker, int i, int i2) {
        RepeatViewHolder repeatViewHolder = this.holder;
        repeatViewHolder.setUnitDisplay(i2);
        repeatViewHolder.updateSubtitle(i2, repeatViewHolder.getBinding().minutePicker.getValue());
    }
}
