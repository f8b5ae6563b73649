/*
 * Coroutine exception handler, registered under CoroutineExceptionHandler.Key, that hands each
 * uncaught Throwable to the supplied Consumer. When the consumer is null the error is logged
 * instead, so the Throwable is always either handed over or logged.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import java.util.function.Consumer;

import app.log2.Logger2;

public final class ConsumerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public final Consumer consumer;

    public ConsumerExceptionHandler(Consumer consumer) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.consumer = consumer;
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        Consumer consumer = this.consumer;
        if (consumer != null) {
            consumer.accept(th);
        } else {
            Logger2.logErrorWithThrowable("CoroutineUtils", "Error in background task", th);
        }
    }
}
