/*
 * Posted via executeOnCallback after a successful connection; logs the running thread's name and
 * sets ContextEngineManager.connected to true.
 */
package contextengine;

import com.samsung.android.app.reminder.data.contextengine.ContextEngineManager;

import engine.ContextEngineCallback;
import moneta.parcel.ErrorLogger;

public final class ServiceConnectedNotifier implements Runnable {
    public final ContextEngineCallback callback;

    public ServiceConnectedNotifier(ContextEngineCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ErrorLogger.logConcat("onServiceConnected ", Thread.currentThread().getName(), "ContextEngine");
        ContextEngineManager.connected.set(true);
    }
}
