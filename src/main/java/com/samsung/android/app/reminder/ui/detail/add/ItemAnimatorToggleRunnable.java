/*
 * Runnable that chooses the add view's RecyclerView item animator from its group type: group types
 * get no animator, and all other types get a new DefaultItemAnimator.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class ItemAnimatorToggleRunnable implements Runnable {
    public final AddViewImpl addView;

    public ItemAnimatorToggleRunnable(AddViewImpl addView) {
        this.addView = addView;
    }

    @Override
    public final void run() {
        AddViewImpl addViewImpl = this.addView;
        if (AddUtils.isGroupType(addViewImpl.groupType)) {
            RecyclerView recyclerView = addViewImpl.recyclerView;
            // If the RecyclerView is still null, neither branch changes anything.
            if (recyclerView != null) {
                // A null animator turns off item change animations for this list.
                recyclerView.setItemAnimator(null);
                return;
            }
            return;
        }
        RecyclerView recyclerView = addViewImpl.recyclerView;
        if (recyclerView != null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }
}
