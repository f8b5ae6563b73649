/*
 * Makes the bottom menu's floating bottom layout visible, passing the flags true, true and false.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class ToolbarRefreshRunnable implements Runnable {
    public final AddBottomMenu presenter;

    public ToolbarRefreshRunnable(AddBottomMenu presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.floatingBottomLayout.setVisible(true, true, false);
    }
}
