/*
 * Click listener that runs its scroll runnable on every click and ignores the clicked view.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

import com.samsung.android.app.reminder.ui.list.main.ScrollToPositionRunnable;

public final class RunOnClickListener implements View.OnClickListener {
    public final ScrollToPositionRunnable action;

    public RunOnClickListener(ScrollToPositionRunnable scrollToPositionRunnable) {
        this.action = scrollToPositionRunnable;
    }

    @Override
    public final void onClick(View view) {
        this.action.run();
    }
}
