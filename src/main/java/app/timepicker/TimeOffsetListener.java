/*
 * Turns each time-picker change into a minute offset and writes it to the adapter held by the view
 * holder; when the view holder has no holder object attached, the change is dropped.
 */
package app.timepicker;

import androidx.picker.widget.SeslTimePicker;

public final class TimeOffsetListener implements SeslTimePicker.OnTimeChangedListener {
    public final TimePickerViewHolder viewHolder;

    public TimeOffsetListener(TimePickerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onTimeChanged(int hour, int minute) {
        // Stored as the negated total number of minutes
        int offset = 0 - ((hour * 60) + minute);
        ObjectHolder objectHolder = this.viewHolder.clickListener;
        if (objectHolder != null) {
            ((TimeListAdapter) objectHolder.value).customValue = offset;
        }
    }
}
