/*
 * Passes the Boolean permission result it receives, together with the presenter, to the
 * group-share permission result handler; a non-Boolean input throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

public final class GroupSharePermissionConsumer implements Consumer {
    public final MainListPresenter presenter;

    public GroupSharePermissionConsumer(MainListPresenter mainListPresenter) {
        this.presenter = mainListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        CheckGroupSharePermissionInternalKt.onGroupSharePermissionResult(this.presenter, (Boolean) obj);
    }
}
