/*
 * On a click, makes the holder's unit index the selected row of the pre-notify adapter and redraws
 * only the old and new rows. Nothing happens if the holder has no pre-notify holder or if that row
 * is already selected.
 */
package app.reminder.preset;

import android.view.View;

import app.reminder.ui.PreNotifyAdapter;

import app.reminder.ui.PreNotifySelectionListener;

public final class ItemClickListener implements View.OnClickListener {
    public final RepeatViewHolder holder;

    public ItemClickListener(RepeatViewHolder repeatViewHolder) {
        this.holder = repeatViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RepeatViewHolder repeatViewHolder = this.holder;
        PreNotifySelectionListener preNotifyHolder = repeatViewHolder.getPreNotifyHolder();
        if (preNotifyHolder != null) {
            int i = repeatViewHolder.getUnitIndex();
            PreNotifyAdapter preNotifyAdapter = preNotifyHolder.adapter;
            int i2 = preNotifyAdapter.getSelectedPosition();
            if (i != i2) {
                preNotifyAdapter.setSelectedPosition(i);
                // A negative previous position means no row was selected, so there is nothing old
                // to redraw; for example, a previous position of -1 and a new one of 2 refreshes
                // row 2 only.
                if (i2 >= 0) {
                    preNotifyAdapter.notifyItemChanged(i2);
                }
                preNotifyAdapter.notifyItemChanged(i);
            }
        }
    }
}
