package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder;

/**
 * Holds a reference back to the owning row (the attached-image row), whose presenter the image
 * chooser's clicks reach.
 */
public final class ViewHolderRef {
    public final BaseReminderViewHolder presenter;

    public ViewHolderRef(BaseReminderViewHolder componentHolder) {
        this.presenter = componentHolder;
    }
}
