/*
 * Asks the server for a download address for one photo and gives the caller only that address.
 * createRequest builds a request to the base API URL followed by the photoId parameter and
 * "/downloadUrl", using the method passed to the constructor. When the body arrives, handleStream
 * parses it as JSON and passes its "url" string to the response listener.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class MediaDownloadURLJobImpl extends ResponsiveJob {
    public MediaDownloadURLJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        // The photoId is appended with no separator, so "p1" gives the base URL plus
        // "p1/downloadUrl". The base URL must therefore already end where the id belongs.
        return getHttpRequestBuilder(apiContext, new StringBuilder(getApiUrl(apiContext.scontext)).append(apiContext.apiParams.getAsString("photoId")).append("/downloadUrl").toString()).responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).build();
    }

    public void handleStream(HttpRequest httpRequest, Map<String, List<String>> map, InputStream inputStream) throws SamsungCloudException {
        // The listener gets a plain String, not a parsed object, and the JSON body must hold a
        // "url" field.
        httpRequest.getResponseListener().onResponse(new Response(inputStream).toJson().get("url").getAsString());
    }
}
