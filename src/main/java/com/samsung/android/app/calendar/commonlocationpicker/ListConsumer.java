/*
 * An RxJava consumer that casts its stored handler to LocationPresenter and passes each emitted
 * list to its showList.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListConsumer implements Consumer {
    public final Object handler;

    public ListConsumer(Object handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        ((LocationPresenter) this.handler).showList((List) obj);
    }
}
