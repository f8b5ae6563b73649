/*
 * Coroutine exception handler that only logs each uncaught Throwable. Unlike
 * ConsumerExceptionHandler, its context key is supplied by the caller rather than fixed.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import app.log2.Logger2;

public final class LoggingExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {
    public LoggingExceptionHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable th) {
        Logger2.logErrorWithThrowable("CoroutineUtils", "Error in background execution", th);
    }
}
