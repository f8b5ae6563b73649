// Stand-in for the Samsung Cloud SDK's CreateListeners: Listeners whose response listener keeps the result.
package com.samsung.android.sdk.scloud.listeners;

/**
 * Builds a Listeners whose response listener stores the response, read back with getResult; errors
 * go to the default listener, which throws.
 */
public class CreateListeners {
    private final Listeners listeners = new Listeners();
    private volatile Object result;

    private CreateListeners() {
    }

    public static CreateListeners create(NetworkStatusListener networkStatusListener, ProgressListener progressListener) {
        final CreateListeners created = new CreateListeners();
        created.listeners.networkStatusListener = networkStatusListener;
        created.listeners.progressListener = progressListener;
        created.listeners.responseListener = new ResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                created.result = response;
            }
        };
        return created;
    }

    public Listeners getListeners() {
        return listeners;
    }

    public Object getResult() {
        return result;
    }
}
