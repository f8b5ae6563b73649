/*
 * Invalidates the bottom menu's divider button layout so it is redrawn on the next draw pass.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class RecyclerInvalidateRunnable implements Runnable {
    public final AddBottomMenu presenter;

    public RecyclerInvalidateRunnable(AddBottomMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.dividerButtonLayout.invalidate();
    }
}
