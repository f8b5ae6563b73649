/*
 * On a time change, refreshes the holder's subtitle from the hour and minute pickers. It then
 * stores the time, as a count of minutes, on the pre-notify entry found at the adapter's view-type
 * threshold index. The stored time is skipped when the holder has no pre-notify holder.
 */
package app.reminder.preset;

import androidx.picker.widget.SeslTimePicker;

import app.databinding.TimePickerDialogBinding;
import app.reminder.ui.PreNotifyAdapter;

import app.reminder.ui.PreNotifySelectionListener;
import com.samsung.android.app.reminder.model.type.PreNotify;

import java.util.ArrayList;

public final class TimeChangeListener implements SeslTimePicker.OnTimeChangedListener {
    public final RepeatViewHolder holder;

    public TimeChangeListener(RepeatViewHolder repeatViewHolder) {
        this.holder = repeatViewHolder;
    }

    @Override // androidx.picker.widget.A0_2
    public final void onTimeChanged(int i, int i2) {
        RepeatViewHolder repeatViewHolder = this.holder;
        TimePickerDialogBinding timePickerDialogBinding = repeatViewHolder.getBinding();
        int value = timePickerDialogBinding.hourPicker.getValue();
        // The subtitle uses the pickers' own values, while the stored time uses the callback's
        // arguments.
        repeatViewHolder.updateSubtitle(value, timePickerDialogBinding.minutePicker.getValue());
        PreNotifySelectionListener preNotifyHolder = repeatViewHolder.getPreNotifyHolder();
        if (preNotifyHolder != null) {
            // (0 − (i × 60 + i2)) × −1 equals i × 60 + i2, so values of 1 and 30 give 90.
            long j = (0 - ((i * 60) + i2)) * (-1);
            PreNotifyAdapter preNotifyAdapter = preNotifyHolder.adapter;
            int i3 = preNotifyAdapter.getViewTypeThreshold();
            ArrayList list = preNotifyAdapter.getPreNotifies();
            // The bounds check means a negative threshold, or a list shorter than the threshold,
            // leaves every entry unchanged.
            if (i3 >= 0 && i3 < list.size()) {
                ((PreNotify) list.get(i3)).setExactTime(j);
            }
        }
    }
}
