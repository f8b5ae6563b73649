/*
 * Calls onReminderAdded on a MainListPresenter; any other object passed in fails the cast.
 */
package com.samsung.android.app.reminder.ui.list.search;

import com.samsung.android.app.reminder.ui.list.MainListPresenter;

import java.util.function.Consumer;

public final class ListRefreshConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((MainListPresenter) obj).onReminderAdded();
    }
}
