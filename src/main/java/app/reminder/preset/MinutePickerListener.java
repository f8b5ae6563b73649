/*
 * On a value change, relabels the holder's units for the new value and applies it as the preset
 * value. The new value goes first, and the unit picker's current value second.
 */
package app.reminder.preset;

import androidx.picker.widget.SeslNumberPicker;

public final class MinutePickerListener implements SeslNumberPicker.OnValueChangeListener {
    public final RepeatPickerViewHolder holder;

    public MinutePickerListener(RepeatPickerViewHolder repeatPickerViewHolder) {
        this.holder = repeatPickerViewHolder;
    }

    @Override // androidx.picker.widget.SeslNumberPicker.OnValueChangeListener
    public final void onValueChange(SeslNumberPicker seslNumberPicker, int i, int i2) {
        RepeatPickerViewHolder repeatPickerViewHolder = this.holder;
        repeatPickerViewHolder.updateUnitLabels(i2);
        // The argument order matches the wheel listener: the number comes first and the unit
        // second.
        repeatPickerViewHolder.applyPresetValue(i2, repeatPickerViewHolder.unitPicker.getValue());
    }
}
