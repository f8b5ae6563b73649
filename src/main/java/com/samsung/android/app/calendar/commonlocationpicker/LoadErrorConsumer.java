package com.samsung.android.app.calendar.commonlocationpicker;

import functions.Callback2;

/**
 * Routes load errors to the presenter.
 */
public final class LoadErrorConsumer implements Callback2 {
    @Override // functions.Callback2
    public final void accept(Object obj) {
        LocationPresenter.handleLoadError((Throwable) obj);
    }
}
