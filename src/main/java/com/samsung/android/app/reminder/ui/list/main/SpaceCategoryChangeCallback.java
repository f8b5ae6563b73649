/*
 * Receives a loaded SpaceCategory, marks one pending load as finished on the presenter, and then
 * selects that category. The pending count drops before selection runs, and Unit is returned to
 * satisfy Function1.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SpaceCategoryChangeCallback implements Function1 {
    public final MainListPresenter presenter;

    public SpaceCategoryChangeCallback(MainListPresenter mainListPresenter) {
        this.presenter = mainListPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        SpaceCategory spaceCategory = (SpaceCategory) obj;
        MainListPresenter mainListPresenter = this.presenter;
        mainListPresenter.decrementPendingLoads();
        mainListPresenter.selectCategory(spaceCategory);
        return Unit.INSTANCE;
    }
}
