/*
 * A consumer that takes a picker helper out of edit mode on both pickers, clearing time first and
 * then date.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import java.util.function.Consumer;

public final class PickerResetConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        PickerHelper pickerHelper = (PickerHelper) obj;
        pickerHelper.clearTimeEditMode();
        pickerHelper.clearDateEditMode();
    }
}
