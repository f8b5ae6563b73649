package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

public final class GroupSharePermissionConsumer implements Consumer {
    public final MainListPresenter presenter;

    public GroupSharePermissionConsumer(MainListPresenter mainListPresenter) {
        this.presenter = mainListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        // Passes the permission result straight to the presenter-side handler.
        MainListPresenter$checkGroupSharePermissionInternal$1.b(this.presenter, (Boolean) obj);
    }
}
