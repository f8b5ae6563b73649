/*
 * Collects string scroll targets from a flow and hands each non-empty one to the consumer. After
 * each delivery it resets the bus to an empty string, so the same target is not delivered twice.
 */
package com.samsung.android.app.reminder.ui.list;

import android.text.TextUtils;

import kotlinx.coroutines.flow.FlowCollector;
import app.util4.ExceptionLog;

public final class ScrollEventEmitter implements FlowCollector {
    public final androidx.core.util.Consumer consumer;

    public ScrollEventEmitter(androidx.core.util.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final Object emit(Object event, kotlin.coroutines.Continuation continuation) {
        String scrollEvent = (String) event;
        try {
            // Empty values are skipped, including the reset value this collector sends itself.
            if (!TextUtils.isEmpty(scrollEvent)) {
                consumer.accept(scrollEvent);
                // Reset the pending event once it has been delivered
                ScrollEventBus.sendScrollTo("");
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed so that collection continues. If the consumer
            // throws, the reset above is skipped.
            ExceptionLog.logException(e, "failed to collectScrollEvent ", "ScrollEventBus");
        }
        return kotlin.Unit.INSTANCE;
    }
}
