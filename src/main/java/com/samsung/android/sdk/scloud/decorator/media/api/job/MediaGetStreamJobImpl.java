/*
 * Gets a streaming address for one item. createRequest appends the photoId and "/stream" to the
 * base API URL. handleStream reads the whole body, logs it when logging is on, and hands the
 * listener only the "streamingUrl" string. No result type is passed to the super constructor.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class MediaGetStreamJobImpl extends ResponsiveJob {
    /**
     * Placed straight after the photoId with no other separator, so id "p1" becomes the base URL
     * plus "p1/stream".
     */
    private static final String API_SUFFIX = "/stream";

    public MediaGetStreamJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        ContentValues contentValues = apiContext.apiParams;
        // A null apiParams map skips the build and falls to the exception below.
        if (contentValues != null) {
            apiUrl.append(contentValues.getAsString("photoId"));
            apiUrl.append(API_SUFFIX);
            return getHttpRequestBuilder(apiContext, apiUrl.toString()).responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).build();
        }
        throw new SamsungCloudException("apiParams is invalid", 999000021L);
    }

    public void handleStream(HttpRequest httpRequest, Map<String, List<String>> map, InputStream inputStream) throws SamsungCloudException {
        // The stream is read once here, and both the log line and the JSON lookup use this same
        // Response.
        Response consume = consume(inputStream);
        // The body is turned into a string only when logging is enabled. The request's hashCode
        // ties the log line to its request.
        if (LOG.isLogEnabled()) {
            LOG.i(getClass().getSimpleName(), "[onStream] : " + httpRequest.hashCode() + ":" + consume.toString());
        }
        // The body must hold a "streamingUrl" field, and the listener receives it as a String.
        httpRequest.getResponseListener().onResponse(consume.toJson().get("streamingUrl").getAsString());
    }
}
