/*
 * Updates one photo's record by serializing apiContext.content as Media with Gson and sending it
 * as JSON to the base URL plus the photoId. ResponsiveJob decodes the reply as Media.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import com.google.gson.Gson;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.Media;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class MediaUpdateDataJobImpl extends ResponsiveJob {
    public MediaUpdateDataJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, Media.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        // apiParams supplies only the photoId, which is appended to the path with no separator.
        // The whole content object goes into the UTF-8 body, serialized with Media.class as the
        // declared type.
        return getHttpRequestBuilder(apiContext, new StringBuilder(getApiUrl(apiContext.scontext)).append(apiContext.apiParams.getAsString("photoId")).toString()).responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).payload("application/json;charset=UTF-8", new Gson().toJson(apiContext.content, Media.class)).build();
    }
}
