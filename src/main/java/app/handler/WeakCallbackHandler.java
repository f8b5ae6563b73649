/*
 * Android Handler that forwards each message to a callback held only through a WeakReference, so
 * the handler does not keep that callback reachable. Once the callback is collected, messages are
 * dropped silently.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.gear.service.GearDeviceUpdatedHandler;

import java.lang.ref.WeakReference;

public final class WeakCallbackHandler extends Handler {
    public final WeakReference callbackRef;

    public WeakCallbackHandler(Looper looper, GearDeviceUpdatedHandler handler) {
        super(looper);
        this.callbackRef = new WeakReference(handler);
    }
    /**
     * With no Looper argument, Handler binds to the Looper of the thread that constructs it.
     */
    public WeakCallbackHandler(android.os.Handler.Callback callback) {
        this.callbackRef = new WeakReference(callback);
    }

    @Override
    public final void handleMessage(Message msg) {
        Callback callback = (Callback)this.callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
