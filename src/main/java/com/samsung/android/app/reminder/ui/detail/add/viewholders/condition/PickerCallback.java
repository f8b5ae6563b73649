package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import androidx.picker.widget.SeslTimePicker;

/**
 * Events of a date/time picker (PickerHelper) to the condition row that hosts it: value changes,
 * focus moves between the typing fields, and layout changes of the time picker.
 */
public interface PickerCallback {
    void onCancelled();

    void onDateChanged(Integer year, Integer month, Integer dayOfMonth);

    void onFocusChanged(View view, Boolean hasFocus);

    void onTimeChanged(Integer hourOfDay, Integer minute);

    void onTimePickerChanged(SeslTimePicker timePicker, Boolean editTextMode);

    /** Asks the host to bring the given (typing) view into sight once it has its final position. */
    void postFocus(View view);

    /** The date picker switched between calendar and typing mode. */
    default void onDateViewChanged(View view, Boolean editTextMode) {
    }

    /** The picker area changed size (a picker was shown or hidden). */
    default void onLayoutChanged() {
    }

    /** The pickers were created inside the given container. */
    default void onViewCreated(View view) {
    }
}
