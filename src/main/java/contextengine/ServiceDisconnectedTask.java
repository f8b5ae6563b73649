/*
 * Posted via executeOnCallback when the service is lost or no binder arrives; logs the running
 * thread's name and sets ContextEngineManager.connected to false.
 */
package contextengine;

import com.samsung.android.app.reminder.data.contextengine.ContextEngineManager;

import engine.ContextEngineCallback;
import moneta.parcel.ErrorLogger;

public final class ServiceDisconnectedTask implements Runnable {
    public final ContextEngineCallback callback;

    public ServiceDisconnectedTask(ContextEngineCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ErrorLogger.logConcat("onServiceDisconnected ", Thread.currentThread().getName(), "ContextEngine");
        ContextEngineManager.connected.set(false);
    }
}
