/*
 * Sets the add view's progress indicator from the held flag and the reminder's emptiness.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import ui.addreminder.AddReminderView;

public final class ReloadRunnable implements Runnable {
    public final TimeConditionHandler viewModel;
    public final boolean enabled;

    public ReloadRunnable(TimeConditionHandler viewModel, boolean enabled) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        TimeConditionHandler load = viewModel;
        AddPresenterImpl addPresenterImpl = load.editor;
        AddReminderView addView = addPresenterImpl.addView;
        // Progress shows only when the reminder is not empty and the flag is true. For example, an
        // empty reminder with the flag true hides it.
        boolean visible = !addPresenterImpl.isReminderEmpty() && enabled;
        ((AddViewImpl) addView).setProgressVisible(visible);
    }
}
