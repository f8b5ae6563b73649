package contextengine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import engine.ContextEngineCallback;
import sdk.util.ExecutorHelper;
import sdk.util.SdkLog2;

/**
 * Binds the context engine service for the adapter (kind 1 = bind, the only kind used). The
 * service is looked up by the request interface name that ServiceConnectedTask expects from its
 * binder; with no such service installed nothing is bound and the adapter stays unbound.
 */
public final class ServiceBindTask implements Runnable {
    public final ContextAdapterImpl adapter;
    public final int kind;
    public final Context context;
    public final ContextEngineCallback callback;

    public ServiceBindTask(ContextAdapterImpl adapter, int kind, Context context, ContextEngineCallback callback) {
        this.adapter = adapter;
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ContextAdapterImpl adapter = this.adapter;
        // Already bound (2 = bind requested, 3 = connected).
        if (adapter.state == 2 || adapter.state == 3) {
            SdkLog2.logInfo("ContextAdapterImpl", "bindService", "already bound, state " + adapter.state);
            return;
        }
        Intent intent = new Intent("com.samsung.android.ce.sdk.IContextEngineRequest");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            SdkLog2.logGlance("ContextAdapterImpl", "bindService", "context engine service not found");
            return;
        }
        intent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
        // The connect and disconnect reports run on the callback pool.
        ExecutorHelper.start();
        ContextServiceConnection connection = new ContextServiceConnection(adapter, context, callback);
        try {
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                adapter.connection = connection;
                adapter.state = 2;
            } else {
                SdkLog2.logGlance("ContextAdapterImpl", "bindService", "bindService returned false");
            }
        } catch (SecurityException e) {
            SdkLog2.logGlance("ContextAdapterImpl", "bindService", e.getMessage());
        }
    }
}
