/*
 * Builds the HTTP request for one delete batch and handles its reply. createRequest appends the
 * table name, the delete action and table_ver to the service URL and posts the JSON stored in
 * apiParams "deleteItems" as the body. handleStream parses the reply as JSON and passes it to the
 * request's response listener.
 */
package com.samsung.android.app.reminder.data.sync.core.api;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class ForceDeleteJobImpl extends ResponsiveJob {
    private static final String DELETE = "?action=delete";

    public ForceDeleteJobImpl(HttpRequest.Method method, String reqName, String path) {
        super(method, reqName, path);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) {

        ContentValues reqParam = context.apiParams;
        StringBuilder apiDef = new StringBuilder(getApiUrl(context.scontext));
        // For table com.samsung.android.app.reminder with table_ver 1, the appended part reads
        // com.samsung.android.app.reminder?action=delete&table_ver=1& after the URL from
        // getApiUrl.
        apiDef.append(reqParam.getAsString("tablename"))
                .append(DELETE)
                .append("&")
                .append("table_ver")
                .append("=").append(reqParam.getAsLong("table_ver"))
                .append('&');

        // Holds only the batch that DeleteApiControl stored most recently, so each request carries
        // the batch put just before its api.delete call.
        String deleteJson = reqParam.getAsString("deleteItems");

        HttpRequest req = getHttpRequestBuilder(context, apiDef.toString())
                .payload("application/json", deleteJson)
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener).build();
        return req;
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> hdr, InputStream is)
            throws SamsungCloudException {
        ResponseListener lsnr = request.getResponseListener();
        // The raw listener type lets the parsed value pass as is to ForceDelete's JsonObject
        // listener.
        Object value = consume(is).toJson();
        lsnr.onResponse(value);
    }

}
