/*
 * Handles loss of the service: marks the adapter disconnected (state 1), drops its request
 * interface so requests return null, then posts a disconnected notification to the callback
 * executor.
 */
package contextengine;

import java.util.Iterator;

import engine.ContextEngineCallback;
import sdk.util.ExecutorHelper;
import support.IndexKeyHolder;

public final class DisconnectTask implements Runnable {
    public final ContextServiceConnection connection;
    public final ContextEngineCallback callback;

    public DisconnectTask(ContextServiceConnection connection, ContextEngineCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ContextAdapterImpl adapter = this.connection.adapter;
        // The binding itself stays in place; a later connection sees state 1 and unbinds instead
        // of reconnecting.
        adapter.state = 1;
        adapter.requestManager.engineRequest = null;
        ExecutorHelper.executeOnCallback(new ServiceDisconnectedTask(this.callback));
        Iterator iterator = adapter.listeners.iterator();
        if (iterator.hasNext()) {
            throw IndexKeyHolder.failOnNext(iterator);
        }
    }
}
