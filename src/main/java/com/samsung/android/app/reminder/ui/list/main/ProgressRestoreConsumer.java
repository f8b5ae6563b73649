/*
 * Consumer that refreshes a ListRefresher with true, which shows the organizing message, when
 * restore progress is received.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

public final class ProgressRestoreConsumer implements Consumer<Object> {
    @Override
    public void accept(Object obj) {
        ((ListRefresher) obj).refresh(true);
    }
}
