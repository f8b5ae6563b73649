/*
 * Implements the date picker's view-type listener without declaring any method of its own.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import androidx.picker.widget.SeslDatePicker;

public final class EmptyPickerCallbacks implements SeslDatePicker.OnViewTypeChangedListener {
}
