/*
 * Receives the platform's bind callbacks for the context engine service and hands each one, as a
 * task, to ExecutorHelper.mainExecutor. The adapter's state and request interface are then changed
 * inside those tasks rather than inside the callback itself.
 */
package contextengine;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import engine.ContextEngineCallback;
import sdk.util.ExecutorHelper;

public final class ContextServiceConnection implements ServiceConnection {
    public final ContextEngineCallback callback;
    public final Context context;
    public final ContextAdapterImpl adapter;

    /**
     * The context is kept for the connected task, which unbinds through it and reads the package
     * name from it.
     */
    public ContextServiceConnection(ContextAdapterImpl adapter, Context context, ContextEngineCallback callback) {
        this.adapter = adapter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ExecutorHelper.executeSafely(ExecutorHelper.mainExecutor, new ServiceConnectedTask(this, this.context, iBinder, this.callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ExecutorHelper.executeSafely(ExecutorHelper.mainExecutor, new DisconnectTask(this, this.callback));
    }
}
