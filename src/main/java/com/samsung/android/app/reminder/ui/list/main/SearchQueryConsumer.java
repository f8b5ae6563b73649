/*
 * Treats each string it receives as a space id and asks the activity's presenter to select the
 * category with that id.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

public final class SearchQueryConsumer implements Consumer {
    public final MainListActivity activity;

    public SearchQueryConsumer(MainListActivity mainListActivity) {
        this.activity = mainListActivity;
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        this.activity.presenter.selectCategoryBySpaceId(str);
    }
}
