package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.List;

import functions.Callback2;

/**
 * Hands each emitted list to the LocationPresenter held in handler.
 */
public final class ListConsumer implements Callback2 {
    public final Object handler;

    public ListConsumer(Object handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        ((LocationPresenter) this.handler).setItems((List) obj);
    }
}
