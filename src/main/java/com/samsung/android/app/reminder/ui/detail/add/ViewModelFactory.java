/*
 * Each invoke builds a new PreNotifyListener from the presenter's context, reminder repository,
 * view, model and main handler, all read at call time.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    public final AddPresenterImpl presenter;

    public ViewModelFactory(AddPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return new PreNotifyListener(this.presenter.context, this.presenter.reminderRepository, this.presenter.addView,
                this.presenter.model, this.presenter.mainHandler);
    }
}
