package com.samsung.android.app.reminder.ui.detail.add;

import app.log2.Logger2;

/**
 * The delayed step of a view mode change (ViewModeChangeListener): once the picker or category
 * select it opened is up, the add screen's toolbar is refreshed so the save item follows the mode.
 */
public final class ViewModeUpdateRunnable implements Runnable {
    public final AddListAdapter adapter;
    public final int presenterFlags;
    public final int id;

    public ViewModeUpdateRunnable(AddListAdapter adapter, int presenterFlags, int id) {
        this.adapter = adapter;
        this.presenterFlags = presenterFlags;
        this.id = id;
    }

    @Override
    public final void run() {
        Logger2.logInfo("AddListAdapter", "viewModeUpdate id: " + this.id + " flags: " + this.presenterFlags);
        androidx.fragment.app.Fragment fragment = this.adapter.getAdapterCallback().addView.getFragment();
        // Quick add hosts the rows in its own sheet, which has no save item to refresh.
        if (fragment instanceof AddFragment) {
            // A tap in the detail view (title or a row) switches the screen into editing.
            if (com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils.isShownMode(this.presenterFlags)) {
                new ToggleEditModeConsumer((AddFragment) fragment).accept(this.id);
            }
            ((AddFragment) fragment).refreshToolbar();
        }
    }
}
