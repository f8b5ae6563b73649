/*
 * Switches the holder to view mode 4 through its view-mode listener, but only when the holder is
 * in view mode 1. Clicks in any other mode do nothing.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder;

public final class ModeClickListener implements View.OnClickListener {
    public final AttachedImageViewHolder holder;

    public ModeClickListener(AttachedImageViewHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseReminderViewHolder baseReminderViewHolder = this.holder;
        if (baseReminderViewHolder.viewMode == 1) {
            baseReminderViewHolder.viewModeListener.onViewModeChanged(4);
        }
    }
}
