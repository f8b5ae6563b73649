/*
 * Handles a change of the unit value for a repeat picker holder. It leaves edit mode on the number
 * picker, hides the keyboard, and caps the number picker at the maximum stored for the new unit.
 * It then applies the number and the unit as the preset value and names the number picker after
 * the unit's displayed label.
 */
package app.reminder.preset;

import androidx.picker.widget.SeslNumberPicker;

import app.annotations2.ActivityHelper;

public final class MinutePickerWheelListener implements SeslNumberPicker.OnValueChangeListener {
    public final RepeatPickerViewHolder holder;
    public final int[] maxValues;

    public MinutePickerWheelListener(RepeatPickerViewHolder repeatPickerViewHolder, int[] iArr) {
        this.holder = repeatPickerViewHolder;
        this.maxValues = iArr;
    }

    @Override // androidx.picker.widget.SeslNumberPicker.OnValueChangeListener
    public final void onValueChange(SeslNumberPicker seslNumberPicker, int i, int i2) {
        RepeatPickerViewHolder repeatPickerViewHolder = this.holder;
        SeslNumberPicker seslNumberPicker2 = repeatPickerViewHolder.numberPicker;
        seslNumberPicker2.setEditTextMode(false);
        ActivityHelper.hideKeyboard(repeatPickerViewHolder.context);
        // maxValues must have an entry for every unit index; for example, unit 1 with maxValues of
        // 59 and 23 caps the number at 23.
        seslNumberPicker2.setMaxValue(this.maxValues[i2]);
        // Wrapping is set after setMaxValue, so the range change cannot leave it switched off.
        seslNumberPicker2.setWrapSelectorWheel(true);
        // The number is read after the new cap is applied, so it is passed within the new range.
        repeatPickerViewHolder.applyPresetValue(seslNumberPicker2.getValue(), i2);
        // The unit picker must have displayed values, indexed by its current value.
        seslNumberPicker2.setPickerContentDescription(repeatPickerViewHolder.unitPicker.getDisplayedValues()[repeatPickerViewHolder.unitPicker.getValue()]);
    }
}
