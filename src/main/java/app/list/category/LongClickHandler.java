/*
 * Long-click listener that opens the row's web card popup when the holder has a popup helper. It
 * returns true on both paths, so the long press is consumed even when there is nothing to show.
 */
package app.list.category;

import android.view.View;

import com.samsung.android.app.reminder.ui.common.utils.WebCardPopupHelper;

public final class LongClickHandler implements View.OnLongClickListener {
    public final ReminderViewHolder viewHolder;

    public LongClickHandler(ReminderViewHolder reminderViewHolder) {
        this.viewHolder = reminderViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        WebCardPopupHelper webCardPopupHelper = this.viewHolder.popupHelper;
        if (webCardPopupHelper == null) {
            return true;
        }
        webCardPopupHelper.showPopupWindow();
        return true;
    }
}
