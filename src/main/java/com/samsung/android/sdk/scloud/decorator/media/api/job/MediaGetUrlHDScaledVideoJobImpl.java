/*
 * Fetches the HD record for one video and delivers it as Media. The request URL is the base URL
 * plus the photoId plus "/hd". handleStream reads the body, logs it when logging is on, and maps
 * the JSON to Media with Gson. The listener is called only if one is set, so a request without a
 * response listener still has its body read, and the result is then dropped.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.Media;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class MediaGetUrlHDScaledVideoJobImpl extends ResponsiveJob {
    /**
     * Appended directly after the photoId, so "p1" becomes the base URL plus "p1/hd".
     */
    private static final String API_SUFFIX = "/hd";

    public MediaGetUrlHDScaledVideoJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, Media.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        ContentValues contentValues = apiContext.apiParams;
        // A null apiParams map means no request is built, and the method throws below.
        if (contentValues != null) {
            apiUrl.append(contentValues.getAsString("photoId"));
            apiUrl.append(API_SUFFIX);
            return getHttpRequestBuilder(apiContext, apiUrl.toString()).responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).build();
        }
        throw new SamsungCloudException("apiParams is invalid", 999000021L);
    }

    public void handleStream(HttpRequest httpRequest, Map<String, List<String>> map, InputStream inputStream) throws SamsungCloudException {
        // The stream is consumed before the listener check, so the body is read and logged even
        // when nobody will receive it.
        Response consume = consume(inputStream);
        if (LOG.isLogEnabled()) {
            LOG.i(getClass().getSimpleName(), "[onStream] : " + httpRequest.hashCode() + ":" + consume.toString());
        }
        // Unlike the stream job, this guards against a missing response listener before parsing.
        if (httpRequest.getResponseListener() != null) {
            httpRequest.getResponseListener().onResponse((Media) new Gson().fromJson(consume.toJson(), Media.class));
        }
    }
}
