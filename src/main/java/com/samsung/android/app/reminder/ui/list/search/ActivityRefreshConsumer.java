/*
 * Calls onReminderAdded on a search listener, which must be a SearchListActivity or the cast
 * fails.
 */
package com.samsung.android.app.reminder.ui.list.search;

import java.util.function.Consumer;

public final class ActivityRefreshConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((SearchListActivity) ((SearchEventListener) obj)).onReminderAdded();
    }
}
