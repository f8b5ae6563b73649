package com.samsung.android.sdk.scloud.decorator.media.api.job;

import com.google.gson.k_2;
import com.google.gson.q_2;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.MediaList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.util.Iterator;

/**
 * Job that posts a list of photo ids and expects a MediaList in return.
 */
public class MediaGetDataJobImpl extends ResponsiveJob {
    public MediaGetDataJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, MediaList.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        q_2 body = new q_2();
        k_2 photoList = new k_2();
        // Each entry of contentList becomes an object {"photoId": entry.toString()}; an empty list
        // still sends {"list": []}.
        Iterator<?> it = apiContext.contentList.iterator();
        while (it.hasNext()) {
            q_2 item = new q_2();
            item.o("photoId", it.next().toString());
            photoList.l(item);
        }
        // The body shape is {"list": [{"photoId": ...}, ...]}.
        body.l("list", photoList);
        return getHttpRequestBuilder(apiContext, apiUrl.toString()).responseListener(listeners.responseListener).payload("application/json;charset=UTF-8", body.toString()).networkStatusListener(listeners.networkStatusListener).build();
    }
}
