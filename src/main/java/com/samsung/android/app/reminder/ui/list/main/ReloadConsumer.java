package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

/**
 * Re-checks tips on the presenter.
 */
public final class ReloadConsumer implements Consumer<Object> {
    @Override
    public void accept(Object obj) {
        ((MainListPresenter) obj).checkTips(true);
    }
}
