/*
 * Forwards each string it receives to the wearable as an "action_dismiss" action, using the
 * presenter's context; the flag and numeric arguments are fixed at false and zero.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;

import java.util.function.Consumer;

public final class DismissActionLogger implements Consumer {
    public final MainListPresenter presenter;

    public DismissActionLogger(MainListPresenter mainListPresenter) {
        this.presenter = mainListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        NotificationUtils.sendActionToWearable(this.presenter.context, (String) obj, "action_dismiss", false, 0, 0L);
    }
}
