/*
 * A date picker edit-text-mode listener whose callback does nothing, so switching edit mode has no
 * effect here.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import androidx.picker.widget.SeslDatePicker;

public final class EmptyPickerListener implements SeslDatePicker.OnEditTextModeChangedListener {
    @Override // androidx.picker.widget.SeslDatePicker.OnEditTextModeChangedListener
    public final void onEditTextModeChanged(boolean enabled) {
    }
}
