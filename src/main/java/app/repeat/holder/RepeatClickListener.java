/*
 * Click handler for a repeat option row. It asks the host activity to select the row's position,
 * then logs the choice with a value derived from that position and the layout.
 */
package app.repeat.holder;

import android.view.View;

import com.samsung.android.app.reminder.base.utils.AlarmUtils;
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;


public final class RepeatClickListener implements View.OnClickListener {
    public final RepeatItemViewHolder owner;

    public RepeatClickListener(RepeatItemViewHolder repeatItemViewHolder) {
        this.owner = repeatItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RepeatItemViewHolder repeatItemViewHolder = this.owner;
        RepeatHost repeatHost = repeatItemViewHolder.activity;
        // Without a host the click does nothing.
        if (repeatHost != null) {
            int i = repeatItemViewHolder.count;
            RepeatActivity repeatActivity = (RepeatActivity) repeatHost;
            repeatActivity.selectItem(i, true);
            boolean z = repeatActivity.supportTimeRepeat;
            if (repeatActivity.isTabletLayout) {
                // The tablet layout logs the one-based position, so position 2 logs 3, and it
                // skips the phone event.
                AlarmUtils.setSaLogWithDetail("063", "1636", String.valueOf(i + 1));
                return;
            }
            // Phone value: position 0 logs 1. Other positions log position plus 1 with time repeat
            // and position plus 3 without it, so position 2 without time repeat logs 5.
            int i2 = i != 0 ? z ? i + 1 : i + 3 : 1;
            AlarmUtils.setSaLogWithDetail("134", "3020", String.valueOf(i2));
        }
    }
}
