/*
 * Makes a reminder row's selection check box easier to hit by handing a widened hit rectangle to a
 * SeslTouchTargetDelegate on the item view. It logs how many regions the delegate has, and
 * installs it only when the rectangle is not empty.
 */
package app.list.category;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.log2.AppLogger;

import com.samsung.android.app.reminder.R;

public final class TouchDelegateUpdater  implements Runnable {
    public final ReminderViewHolder holder;

    public TouchDelegateUpdater(ReminderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        boolean flag;
        ReminderViewHolder viewHolder = holder;
        // A fresh delegate is built on each run, so regions from earlier runs are not carried
        // over.
        androidx.core.view.SeslTouchTargetDelegate touchDelegate = new androidx.core.view.SeslTouchTargetDelegate(viewHolder.itemView);
        View checkBox = viewHolder.selectCheckBox;
        Rect rect = null;
        // A missing or hidden check box leaves rect null, so no delegate is installed.
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            rect = new Rect();
            checkBox.getHitRect(rect);
            // getHitRect gives the box's bounds in the item view's coordinates; an empty box is
            // not widened.
            if (!rect.isEmpty()) {
                // Widen the check box hit area to the full item height and towards the item edge
                int i = checkBox.getTop();
                // Example: a box with top 20 and bottom 68 becomes 0 to 88.
                rect.top = rect.top - i;
                rect.bottom = i + rect.bottom;
                flag = viewHolder.itemView.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
                int checkBoxMargin = viewHolder.itemView.getResources().getDimensionPixelOffset(R.dimen.selected_mode_check_box_left_margin);
                // In RTL the left edge grows by the check box margin and the right edge by the
                // box's right coordinate. In LTR the left edge moves to 0 and the right edge grows
                // by the margin.
                if (flag) {
                    rect.left = rect.left - checkBoxMargin;
                    rect.right = checkBox.getRight() + rect.right;
                } else {
                    rect.left = rect.left - checkBox.getLeft();
                    rect.right = rect.right + checkBoxMargin;
                }
            }
        }
        // flag is reused here to mean the region is usable; it stays false for a null or
        // still-empty rectangle.
        if (rect != null && !rect.isEmpty()) {
            flag = true;
        } else {
            flag = false;
        }
        if (flag) {
            touchDelegate.addTouchDelegate(checkBox, rect);
        }
        // If getTouchDelegateInfo throws IllegalArgumentException, the error is logged and
        // setTouchDelegate below is skipped, so no delegate is installed on that run.
        try {
            AccessibilityNodeInfo.TouchDelegateInfo delegateInfo = touchDelegate.getTouchDelegateInfo();
            AppLogger.logInfo("ReminderViewHolder", "onUpdateTouchDelegate " + viewHolder.getBindingAdapterPosition() + " " + delegateInfo.getRegionCount());
            // When there is no region the item's existing touch delegate is left as it was.
            if (flag) {
                viewHolder.itemView.setTouchDelegate(touchDelegate);
            }
        } catch (IllegalArgumentException e) {
            AppLogger.logError("ReminderViewHolder", "TouchDelegateInfo err:" + e);
        }
    }
}
