/*
 * Sends an update for one file, addressed by fileId, with a JSON body holding only the attributes
 * present in contentParam. An optional token becomes an ifMatch query parameter. There is no
 * handleStream override; the reply is described by the DriveFile class passed to the superclass.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFile;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.JsonUtil;

public class DriveUpdateFileJobImpl extends ResponsiveJob {
    public DriveUpdateFileJobImpl(HttpRequest.Method method, String category, String scope) {
        super(method, category, scope, DriveFile.class);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners cb) throws SamsungCloudException {
        SContext scontext = apiContext.scontext;
        StringBuilder builder = new StringBuilder(getApiUrl(scontext));
        // The '?' is always added after the fileId, so with no token the URL ends in "fileId?",
        // and with token "t1" it ends in "?ifMatch=t1&".
        builder.append(apiContext.apiParams.getAsString("fileId")).append('?');
        if (apiContext.apiParams.containsKey("token")) {
            builder.append("ifMatch=").append(apiContext.apiParams.getAsString("token")).append('&');
        }

        // Each attribute is copied only when its key is present, so an empty contentParam yields
        // the body {}; contentParam is read here without a null check.
        JsonObject jsonObject = new JsonObject();
        if (apiContext.contentParam.containsKey("name")) {
            jsonObject.addProperty("name", apiContext.contentParam.getAsString("name"));
        }
        if (apiContext.contentParam.containsKey("parent")) {
            jsonObject.addProperty("parent", apiContext.contentParam.getAsString("parent"));
        }
        if (apiContext.contentParam.containsKey("hash")) {
            jsonObject.addProperty("hash", apiContext.contentParam.getAsString("hash"));
        }
        if (apiContext.contentParam.containsKey("tags")) {
            // Tags arrive as one string and are turned into a JSON array by JsonUtil.toJsonArray
            // before being added.
            jsonObject.add("tags", JsonUtil.toJsonArray(apiContext.contentParam.getAsString("tags")));
        }
        if (apiContext.contentParam.containsKey("favorite")) {
            // favorite is sent as a JSON string rather than a boolean, since it is read with
            // getAsString.
            jsonObject.addProperty("favorite", apiContext.contentParam.getAsString("favorite"));
        }

        // The JSON content type is given twice: once as a content_type header and once as the type
        // of the payload.
        return getHttpRequestBuilder(apiContext, builder.toString())
                .addHeader("content_type", "application/json;charset=UTF-8")
                .payload("application/json;charset=UTF-8", jsonObject.toString())
                .responseListener(cb.responseListener)
                .networkStatusListener(cb.networkStatusListener)
                .build();
    }
}
