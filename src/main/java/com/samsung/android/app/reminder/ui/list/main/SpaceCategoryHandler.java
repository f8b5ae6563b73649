/*
 * Kotlin callback that passes the SpaceCategory it receives to the presenter's selectCategory and
 * returns Unit; any other input type throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class SpaceCategoryHandler implements kotlin.jvm.functions.Function1 {
    public final MainListPresenter presenter;

    public SpaceCategoryHandler(MainListPresenter mainListPresenter) {
        this.presenter = mainListPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        this.presenter.selectCategory((SpaceCategory) obj);
        return kotlin.Unit.INSTANCE;
    }
}
