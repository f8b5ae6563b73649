/*
 * Consumer that calls onNext() with no argument on the Observer it receives; any other object
 * throws ClassCastException.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype;

import reactive.core.Observer;

import java.util.function.Consumer;

public final class ObserverNextConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((Observer) obj).onNext();
    }
}
