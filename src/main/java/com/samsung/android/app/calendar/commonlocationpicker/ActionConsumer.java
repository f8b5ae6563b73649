/*
 * Forwards each item it accepts to MapJsBridge.postOnMainThread, so a stream of MainThreadCallback
 * objects can be handed to that bridge.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {
    @Override
    public final void accept(Object callback) {
        // The cast means any item that is not a MainThreadCallback throws ClassCastException here
        // instead of reaching the bridge.
        MapJsBridge.postOnMainThread((MainThreadCallback) callback);
    }
}
