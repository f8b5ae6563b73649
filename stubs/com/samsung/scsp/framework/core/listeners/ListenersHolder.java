// Stand-in for the SCSP SDK's ListenersHolder: Listeners whose response listener keeps the result.
package com.samsung.scsp.framework.core.listeners;

/**
 * Builds a Listeners whose response listener stores the response, read back with getResult.
 */
public class ListenersHolder {
    private final Listeners listeners = new Listeners();
    private volatile Object result;

    private ListenersHolder() {
    }

    public static ListenersHolder create() {
        return create(null, null);
    }

    public static ListenersHolder create(NetworkStatusListener networkStatusListener, ProgressListener progressListener) {
        final ListenersHolder holder = new ListenersHolder();
        holder.listeners.networkStatusListener = networkStatusListener;
        holder.listeners.progressListener = progressListener;
        holder.listeners.responseListener = new ResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                holder.result = response;
            }
        };
        return holder;
    }

    public Listeners getListeners() {
        return listeners;
    }

    public Object getResult() {
        return result;
    }
}
