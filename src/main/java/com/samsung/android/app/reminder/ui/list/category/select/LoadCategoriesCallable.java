/*
 * Callable that loads space categories through the presenter's repository. It logs the calling
 * thread so the logs show which scheduler ran the query.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import app.log2.Logger2;
import repository.ReminderRepository;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;

import java.util.concurrent.Callable;

public final class LoadCategoriesCallable implements Callable {
    public final SelectCategoryPresenter presenter;

    public LoadCategoriesCallable(SelectCategoryPresenter selectCategoryPresenter) {
        this.presenter = selectCategoryPresenter;
    }

    @Override
    public final Object call() {
        Logger2.logInfo("SelectCategoryPresenter", "fromCallable " + Thread.currentThread());
        ListenerMarker listenerMarker = this.presenter.repository;
        // The presenter's repository must be a ReminderRepository, or this cast throws
        // ClassCastException. Types 0, 1 and 2 are requested in a single call.
        return ((ReminderRepository) listenerMarker).getSpaceCategoriesByType(new int[]{0, 1, 2});
    }
}
