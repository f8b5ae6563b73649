/*
 * Requests a new layout pass for a condition item: first its text view and item layout when they
 * exist, then the item view itself.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

public final class LayoutRefreshRunnable implements Runnable {
    public final ConditionItemViewHolder delegate;

    public LayoutRefreshRunnable(ConditionItemViewHolder conditionItemViewHolder) {
        this.delegate = conditionItemViewHolder;
    }

    @Override
    public final void run() {
        ConditionItemViewHolder conditionItemViewHolder = this.delegate;
        View view = conditionItemViewHolder.textView;
        if (view != null) {
            view.requestLayout();
        }
        View view2 = conditionItemViewHolder.getItemLayout();
        if (view2 != null) {
            view2.requestLayout();
        }
        // itemView is used without a check; only the other two views are guarded against null.
        conditionItemViewHolder.itemView.requestLayout();
    }
}
