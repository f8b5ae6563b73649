package com.samsung.android.app.reminder.ui.common.utils;

import app.log2.Logger2;

/**
 * Coroutine exception handler that only logs; the error is not passed on.
 */
public final class LoggingExceptionHandler extends kotlin.coroutines.a_2 implements kotlinx.coroutines.H_2 {
    public LoggingExceptionHandler(kotlin.coroutines.j_2 key) {
        super(key);
    }

    @Override
    public final void R(Throwable th, kotlin.coroutines.k_2 coroutineContext) {
        Logger2.logErrorWithThrowable("CoroutineUtils", "Error in background execution", th);
    }
}
