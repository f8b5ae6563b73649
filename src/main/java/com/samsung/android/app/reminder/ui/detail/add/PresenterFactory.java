/*
 * Each invoke creates a new AddDependencies and reads the presenter's fields at that moment, so
 * values set after this factory was built are picked up.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import kotlin.jvm.functions.Function0;

/**
 * Builds the AddDependencies from the presenter's context, repositories, view and model.
 */
public final class PresenterFactory implements Function0 {
    public final AddPresenterImpl presenter;

    public PresenterFactory(AddPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return new AddDependencies(this.presenter.context, this.presenter.reminderRepository,
                this.presenter.trashRepository, this.presenter.addView, this.presenter.model);
    }
}
