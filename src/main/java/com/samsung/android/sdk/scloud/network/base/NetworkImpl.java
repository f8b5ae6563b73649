// Stand-in for the Samsung Cloud SDK's NetworkImpl: no Samsung Cloud server is reachable from this device.
package com.samsung.android.sdk.scloud.network.base;

import android.content.Context;

import com.samsung.android.sdk.scloud.common.LOG;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.network.Network;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Every request fails as a request without a reachable service does: the status listener sees the
 * connection open and close, and the error listener gets 503 "service unavailable" (with no error
 * listener the call throws).
 */
public class NetworkImpl implements Network {
    private static final String TAG = "NetworkImpl";
    public static final int SERVICE_UNAVAILABLE = 503;
    private static final String MESSAGE = "Samsung Cloud is not available on this device";

    private final Context context;
    private final Map<String, String> defaultHeaders = new HashMap<>();

    public NetworkImpl(Context context) {
        this.context = context;
    }

    private void fail(HttpRequest request, ErrorListener errorListener) throws SamsungCloudException {
        NetworkStatusListener status = request.getNetworkStatusListener();
        if (status != null) {
            status.onStarted(request.getId());
        }
        try {
            LOG.i(TAG, "[" + request.getMethod() + "] " + request.getName() + " : not sent, no service");
            if (errorListener == null) {
                throw new SamsungCloudException(MESSAGE, SERVICE_UNAVAILABLE);
            }
            errorListener.onError(request, Collections.emptyMap(), SERVICE_UNAVAILABLE, MESSAGE);
        } finally {
            if (status != null) {
                status.onClosed(request.getId());
            }
        }
    }

    @Override
    public void initialize(Map<String, String> defaultHeaders) {
        if (defaultHeaders != null) {
            this.defaultHeaders.putAll(defaultHeaders);
        }
    }

    @Override public void get(HttpRequest r, ErrorListener e, StreamListener s, TransferListener t) throws SamsungCloudException { fail(r, e); }
    @Override public void post(HttpRequest r, ErrorListener e, StreamListener s, TransferListener t) throws SamsungCloudException { fail(r, e); }
    @Override public void put(HttpRequest r, ErrorListener e, StreamListener s, TransferListener t) throws SamsungCloudException { fail(r, e); }
    @Override public void delete(HttpRequest r, ErrorListener e, StreamListener s, TransferListener t) throws SamsungCloudException { fail(r, e); }
    @Override public void patch(HttpRequest r, ErrorListener e, StreamListener s, TransferListener t) throws SamsungCloudException { fail(r, e); }
    @Override public void batch(HttpRequest r, ErrorListener e, StreamListener s, TransferListener t) throws SamsungCloudException { fail(r, e); }
    @Override public void head(HttpRequest r, ErrorListener e, StreamListener s, TransferListener t) throws SamsungCloudException { fail(r, e); }

    @Override
    public void close() {
    }

    @Override
    public void close(int timeoutInSec) {
    }
}
