package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import androidx.picker.widget.s_2;

/**
 * Picker listener that ignores the enabled flag.
 */
public final class EmptyPickerListener implements s_2 {
    @Override // androidx.picker.widget.s_2
    public final void a(boolean enabled) {
    }
}
