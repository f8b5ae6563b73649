/*
 * Runnable whose type picks one of two behaviours, and the listener field must hold the matching
 * object. Type 0 treats it as a ReminderViewHolder and sets the row's check box and title progress
 * from the flag. Any other type treats it as a MainListActivity and completes a pending split
 * detail switch: it shows either the add view or the sliding detail, clears the pending flag, then
 * either disables the menu or updates the coordinator.
 */
package app.list.category;

import android.view.View;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import app.keyguard.ViewVisibility;

public final class CheckedStateRunnable implements Runnable {
    public final int type;
    public final boolean flag;
    public final View.OnClickListener listener;

    public CheckedStateRunnable(View.OnClickListener onClickListener, boolean z, int i) {
        this.type = i;
        this.listener = onClickListener;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ReminderViewHolder reminderViewHolder = (ReminderViewHolder) this.listener;
                reminderViewHolder.selectCheckBox.setChecked(this.flag);
                // Progress is all or nothing: 1.0 when the flag is true and 0.0 when it is false,
                // with no value in between.
                reminderViewHolder.titleView.setCompletedProgress(this.flag ? 1.0f : 0.0f);
                return;
            default:
                MainListActivity mainListActivity = (MainListActivity) this.listener;
                // A share flow or a false flag shows the add view and hides the hover target;
                // otherwise the split detail slides in over the list.
                if (mainListActivity.addReminderFromShare || !this.flag) {
                    ViewVisibility.setVisibleOrGone(mainListActivity.addViewContainer, true);
                    ViewVisibility.setVisibleOrGone(mainListActivity.findViewById(R.id.add_reminder_hover), false);
                } else {
                    mainListActivity.splitDetailController.slideForward();
                }
                // The pending switch flag is cleared whichever branch ran above.
                mainListActivity.pendingSplitDetailSwitch = false;
                // While a popover is shown the menu is disabled; otherwise the coordinator is
                // updated for the split state.
                if (mainListActivity.showPopOver) {
                    mainListActivity.setMenuEnabled(false);
                } else {
                    mainListActivity.updateCoordinatorForSplitState();
                }
                // The share flag is reset only after it has chosen the branch above, so the next
                // run takes the slide path unless it is set again.
                mainListActivity.addReminderFromShare = false;
                return;
        }
    }
}
