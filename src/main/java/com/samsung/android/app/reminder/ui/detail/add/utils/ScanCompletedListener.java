/*
 * Media-scan completion listener that always logs the path and uri. It calls the stored callback
 * only when the callback, the path and the uri are all non-null, and it does so from a coroutine
 * launched on the main dispatcher.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.log2.Logger2;


import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;


import kotlin.jvm.functions.Function2;
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Function2 callback;

    public ScanCompletedListener(Function2 function) {
        this.callback = function;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        Logger2.logInfo("ImageCaptureHelper", "scanFile callback: " + path + " " + uri);
        Function2 function = this.callback;
        // A null callback, path or uri skips the callback, for example when a scan yields no uri.
        if (function != null && path != null && uri != null) {
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The callback gets its arguments as (uri, path), the reverse of the listener's own
            // parameter order.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> function.invoke(uri, path));
        }
    }
}
