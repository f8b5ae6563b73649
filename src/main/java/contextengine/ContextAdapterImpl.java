/*
 * Tracks the binding to the context engine service: the bound connection, a state code, a request
 * manager shared with the request holder, and a listener set. The connection tasks move the state
 * between disconnected and connected, and unbindService always returns it to unbound and drops the
 * request interface.
 */
package contextengine;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

import sdk.util.SdkLog2;

public final class ContextAdapterImpl {
    public final RequestManager requestManager;
    public final RequestHolder requestHolder;
    public final CopyOnWriteArraySet listeners;
    public ContextServiceConnection connection;
    // 0 = unbound, 1 = disconnected, 3 = connected
    public int state = 0;

    public ContextAdapterImpl() {
        RequestManager requestManager = new RequestManager();
        // Starts with no request interface, so requests return null until a connection publishes
        // one.
        requestManager.engineRequest = null;
        this.requestManager = requestManager;
        this.requestHolder = new RequestHolder(requestManager);
        this.listeners = new CopyOnWriteArraySet();
    }

    public final void unbindService(Context context) {
        // Already unbound: a second call only logs and changes nothing.
        if (this.state == 0) {
            SdkLog2.logGlance("ContextAdapterImpl", "unbindServiceImpl", "invalid service state " + this.state);
            return;
        }
        if (this.state == 3) {
            SdkLog2.logInfo("ContextAdapterImpl", "unbindServiceImpl", "connected");
        }
        ContextServiceConnection connection = this.connection;
        if (connection != null) {
            context.unbindService(connection);
            this.connection = null;
        }
        // Reset even when no connection was stored, so the adapter always ends unbound with no
        // request interface.
        this.state = 0;
        this.requestManager.engineRequest = null;
    }
}
