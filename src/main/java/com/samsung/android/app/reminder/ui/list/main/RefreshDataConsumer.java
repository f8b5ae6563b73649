/*
 * Consumer that clears the presenter's GPS not-now tip state and then runs the tip check again
 * with true.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.function.Consumer;

public final class RefreshDataConsumer implements Consumer<Object> {
    @Override
    public void accept(Object obj) {
        MainListPresenter presenter = (MainListPresenter) obj;
        presenter.tipStore.clearGpsNotNowTip();
        presenter.checkTips(true);
    }
}
