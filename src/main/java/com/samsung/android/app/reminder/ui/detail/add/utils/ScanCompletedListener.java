package com.samsung.android.app.reminder.ui.detail.add.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.log2.Logger2;

import kotlinx.coroutines.cancel;
import kotlinx.coroutines.launch;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.internal.s_2;

import dispatch.CoroutineDispatcherType;

import callbacks.ComposableFunction;

/**
 * Forwards a finished media scan to the callback on a coroutine.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ComposableFunction callback;

    public ScanCompletedListener(ComposableFunction function) {
        this.callback = function;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        Logger2.logInfo("ImageCaptureHelper", "scanFile callback: " + str + " " + uri);
        ComposableFunction function = this.callback;
        // Scans that produced no path or no URI, or a listener with no callback, are only logged.
        if (function != null && str != null && uri != null) {
            CoroutineDispatcherType dispatcher = a0_2.a;
            // The launch happens inside the scanner's callback thread; the callback itself runs as
            // a coroutine.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(s_2.a), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageCaptureHelper$scanFile$1$1(function, uri, str, null));
        }
    }
}
