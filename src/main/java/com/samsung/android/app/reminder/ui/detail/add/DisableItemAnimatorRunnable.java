/*
 * Turns off item animations in the add list when AddUtils says the view's group type calls for it;
 * otherwise the animator is left in place.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class DisableItemAnimatorRunnable implements Runnable {
    public final AddViewController controller;

    public DisableItemAnimatorRunnable(AddViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AddViewImpl addView = this.controller.addView;
        if (AddUtils.shouldDisableAnimator(addView.groupType)) {
            RecyclerView recyclerView = addView.recyclerView;
            // The recycler view may not exist yet, in which case nothing happens.
            if (recyclerView != null) {
                recyclerView.setItemAnimator(null);
            }
        }
    }
}
