/*
 * Finishes a service connection on the main executor: it turns the binder into a request
 * interface, records the app's package name on the request holder, publishes the interface to the
 * request manager, then sets the adapter to connected (3) and posts a connected notification. A
 * connection that arrives after a disconnect, or with no binder, is unbound instead. The adapter's
 * state, request manager and listener set are the same objects that DisconnectTask and
 * unbindService change.
 */
package contextengine;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;

import java.util.Iterator;

import engine.ContextEngineCallback;
import enginesdk.ContextEngineRequestProxy;
import enginesdk.IContextEngineRequest;
import sdk.util.ExecutorHelper;
import sdk.util.SdkLog2;
import support.IndexKeyHolder;

public final class ServiceConnectedTask implements Runnable {
    public final ContextServiceConnection connection;
    public final Context context;
    public final IBinder binder;
    public final ContextEngineCallback callback;

    public ServiceConnectedTask(ContextServiceConnection contextServiceConnection, Context context, IBinder iBinder, ContextEngineCallback callback) {
        this.connection = contextServiceConnection;
        this.context = context;
        this.binder = iBinder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        IContextEngineRequest engineRequest;
        String packageName;
        ContextAdapterImpl adapter = this.connection.adapter;
        int state = adapter.state;
        RequestManager requestManager = adapter.requestManager;
        Context context = this.context;
        // The service was disconnected before this connection was handled.
        if (state == 1) {
            SdkLog2.logGlance("ContextAdapterImpl", "onServiceConnected", "rebound case -> unbindService");
            // Unbinding resets state to 0 and clears the request interface; the callback is not
            // notified on this path.
            adapter.unbindService(context);
            return;
        }
        if (binder == null) {
            engineRequest = null;
        } else {
            // A binder in the same process returns its local implementation; any other binder is
            // wrapped in a proxy that forwards calls to it.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.samsung.android.ce.sdk.IContextEngineRequest");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IContextEngineRequest)) {
                ContextEngineRequestProxy proxy = new ContextEngineRequestProxy();
                engineRequest = proxy;
                proxy.remote = binder;
            } else {
                engineRequest = (IContextEngineRequest) queryLocalInterface;
            }
        }
        ContextEngineCallback callback = this.callback;
        // Only a null binder gets here, since the proxy path always yields an interface; the
        // connection is dropped and the callback is told it is disconnected, so
        // ContextEngineManager.connected ends false.
        if (engineRequest == null) {
            SdkLog2.logGlance("ContextAdapterImpl", "onServiceConnected", "null iContextEngineRequest");
            adapter.unbindService(context);
            ExecutorHelper.executeOnCallback(new ServiceDisconnectedTask(callback));
            return;
        }
        RequestHolder requestHolder = adapter.requestHolder;
        // Package name lookup: null without a context; otherwise the context's own name, or if
        // that is null the first package the PackageManager lists for this process's UID, or null
        // if it lists none. For example, a UID shared by two packages yields the first of the two.
        if (context == null) {
            SdkLog2.logGlance("ContextAdapterImpl", "getPackageName", "Context is not available - returning null");
            packageName = null;
        } else {
            packageName = context.getPackageName();
            if (packageName != null) {
                SdkLog2.logWidget("ContextAdapterImpl", "getPackageName", "Package name retrieved from context: " + packageName);
            } else {
                SdkLog2.logWidget("ContextAdapterImpl", "getPackageName", "Context package name is null, attempting fallback using UID");
                int uid = Process.myUid();
                String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                if (packageNames != null && packageNames.length > 0) {
                    for (String uidPackage : packageNames) {
                        SdkLog2.logInfo("ContextAdapterImpl", "getPackageNameFromPackageManager", "Found package for UID " + uid + ": " + uidPackage);
                    }
                    packageName = packageNames[0];
                    SdkLog2.logInfo("ContextAdapterImpl", "getPackageNameFromPackageManager", "Returning first package: " + packageName);
                } else {
                    SdkLog2.logGlance("ContextAdapterImpl", "getPackageNameFromPackageManager", "No packages found for UID: " + uid);
                }
            }
        }
        // Stored before the request interface is published and before state becomes 3.
        requestHolder.packageName = packageName;
        SdkLog2.logWidget("RequestManager", "setIContextEngineRequest", "hit");
        requestManager.engineRequest = engineRequest;
        Iterator iterator = adapter.listeners.iterator();
        // With any registered listener, the exception built from the iterator is thrown, so state
        // is not set to 3 and no connected notification is posted.
        if (iterator.hasNext()) {
            throw IndexKeyHolder.failOnNext(iterator);
        }
        // Marked connected last, once the interface and package name are in place.
        adapter.state = 3;
        ExecutorHelper.executeOnCallback(new ServiceConnectedNotifier(callback));
    }
}
