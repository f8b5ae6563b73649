/*
 * RxJava error consumer that casts each item to Throwable and passes it to
 * LocationPresenter.logSearchHistoryError; any other item type throws ClassCastException.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import io.reactivex.functions.Consumer;

public final class DataErrorConsumer implements Consumer {
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        LocationPresenter.logSearchHistoryError((Throwable) obj);
    }
}
