/*
 * Consumer that refreshes a ListRefresher with false, which removes an organizing sync message if
 * one is shown.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

public final class RefreshFalseConsumer implements Consumer<Object> {
    @Override
    public void accept(Object obj) {
        ((ListRefresher) obj).refresh(false);
    }
}
