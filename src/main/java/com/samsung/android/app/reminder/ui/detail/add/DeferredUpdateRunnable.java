/*
 * Task that scrolls the add view's list through its scroll helper, passing false for both flags
 * and no callback.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import ui.addreminder.AddReminderListener;

public final class DeferredUpdateRunnable implements Runnable {
    public final AddViewImpl presenter;

    public DeferredUpdateRunnable(AddViewImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        AddReminderListener addPresenter = presenter.presenter;
        // Nothing happens unless the view has both a presenter and a scroll helper, so running
        // this before setup or after teardown does nothing.
        if (addPresenter != null) {
            AddScrollHelper addScrollHelper = presenter.scrollHelper;
            if (addScrollHelper != null) {
                AddPresenterImpl addPresenterImpl = (AddPresenterImpl) addPresenter;
                addScrollHelper.scrollTo(false, false, null);
            }
        }
    }
}
