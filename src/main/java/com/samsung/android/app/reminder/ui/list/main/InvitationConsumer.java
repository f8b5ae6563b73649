package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

/**
 * Opens the group category whose invitation was just accepted in the category screen.
 */
public final class InvitationConsumer implements Consumer<String> {
    private final MainListActivity activity;

    public InvitationConsumer(MainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String groupId) {
        MainListPresenter presenter = activity.presenter;
        if (presenter != null) {
            presenter.selectCategoryByGroupId(groupId);
        }
    }
}
