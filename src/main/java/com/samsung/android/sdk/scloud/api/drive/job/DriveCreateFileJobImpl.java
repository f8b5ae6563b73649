/*
 * Builds the request that creates a drive file. It always puts parent and name from the context's
 * content parameters into a JSON object, adds hash, favorite and tags only when those keys are
 * present, and sends the object as a UTF-8 JSON payload to the API URL without changing that URL.
 * DriveFile.class is handed to the ResponsiveJob constructor together with the method, URL and
 * version.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFile;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.JsonUtil;

public class DriveCreateFileJobImpl extends ResponsiveJob {

    public DriveCreateFileJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion, DriveFile.class);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws SamsungCloudException {
        StringBuilder url = new StringBuilder(getApiUrl(context.scontext));
        JsonObject jsonParams = new JsonObject();
        // parent and name are added even when missing: ContentValues.getAsString then returns
        // null, and Gson's addProperty stores that as a JSON null, so the body carries
        // "parent":null rather than leaving the key out.
        jsonParams.addProperty("parent", context.contentParam.getAsString("parent"));
        jsonParams.addProperty("name", context.contentParam.getAsString("name"));

        if (context.contentParam.containsKey("hash")) {
            jsonParams.addProperty("hash", context.contentParam.getAsString("hash"));
        }

        if (context.contentParam.containsKey("favorite")) {
            // getAsString converts whatever is stored with toString, so a Boolean true is sent as
            // the JSON string "true", not as a JSON boolean.
            jsonParams.addProperty("favorite", context.contentParam.getAsString("favorite"));
        }

        if (context.contentParam.containsKey("tags")) {
            // tags arrive as one string and are turned into a JSON array by JsonUtil.toJsonArray
            // before being added.
            jsonParams.add("tags", JsonUtil.toJsonArray(context.contentParam.getAsString("tags")));
        }

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json;charset=UTF-8", jsonParams.toString())
                .build();
    }
}
