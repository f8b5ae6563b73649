/*
 * Fetches the current change point. createRequest sends a request to the base API URL with no
 * parameters, and handleStream reads the JSON body, logs it when logging is enabled, and passes
 * only the string value of nextChangePoint to the response listener.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import app.prefs2.DebugLog;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DriveGetChangePointImpl extends ResponsiveJob {

    /**
     * Tag attached to the debug log entry written in handleStream.
     */
    private static final String TAG = DriveGetChangePointImpl.class.getSimpleName();

    public DriveGetChangePointImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion);
    }

    @Override
    public HttpRequest createRequest(final ApiContext context, final Listeners listeners) throws SamsungCloudException {
        SContext sContext = context.scontext;
        StringBuilder url = new StringBuilder(getApiUrl(sContext));

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> responseHeaders, InputStream inputStream) throws SamsungCloudException {
        Response response = consume(inputStream);
        JsonObject jsonResponse = response.toJson();

        // The response is logged only when LOG reports logging enabled, after its JSON has been
        // parsed.
        if (LOG.isLogEnabled()) {
            DebugLog.log(response, "[onStream] :", TAG);
        }

        // The response must contain nextChangePoint; JsonObject.get returns null for an absent
        // key, so the chained getAsString would fail instead of delivering a value.
        String nextChangePoint = jsonResponse.get("nextChangePoint").getAsString();
        request.getResponseListener().onResponse(nextChangePoint);
    }
}
