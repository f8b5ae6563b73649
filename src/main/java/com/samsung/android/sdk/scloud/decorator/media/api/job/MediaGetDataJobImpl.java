/*
 * Requests data for a set of photos by posting their ids in a JSON body. Only MediaList is given
 * to the super constructor, so ResponsiveJob maps the reply to that type.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.MediaList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.util.Iterator;

public class MediaGetDataJobImpl extends ResponsiveJob {
    public MediaGetDataJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, MediaList.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        JsonObject body = new JsonObject();
        JsonArray photoList = new JsonArray();
        // contentList elements may be of any type, and each one's toString() becomes a photoId.
        // For example, ids ["a","b"] produce {"list":[{"photoId":"a"},{"photoId":"b"}]}.
        Iterator<?> it = apiContext.contentList.iterator();
        while (it.hasNext()) {
            JsonObject item = new JsonObject();
            item.addProperty("photoId", it.next().toString());
            photoList.add(item);
        }
        // An empty contentList still sends {"list":[]}.
        body.add("list", photoList);
        // The URL carries no query string; all input travels in the UTF-8 JSON payload.
        return getHttpRequestBuilder(apiContext, apiUrl.toString()).responseListener(listeners.responseListener).payload("application/json;charset=UTF-8", body.toString()).networkStatusListener(listeners.networkStatusListener).build();
    }
}
