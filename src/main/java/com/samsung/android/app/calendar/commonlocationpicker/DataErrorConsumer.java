package com.samsung.android.app.calendar.commonlocationpicker;

import functions.Callback2;

/**
 * Routes data errors to the presenter.
 */
public final class DataErrorConsumer implements Callback2 {
    @Override // functions.Callback2
    public final void accept(Object obj) {
        LocationPresenter.handleDataError((Throwable) obj);
    }
}
