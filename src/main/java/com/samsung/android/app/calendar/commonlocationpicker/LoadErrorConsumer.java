/*
 * RxJava error consumer that casts each item to Throwable and passes it to
 * LocationPresenter.handleLoadError.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        LocationPresenter.handleLoadError((Throwable) obj);
    }
}
