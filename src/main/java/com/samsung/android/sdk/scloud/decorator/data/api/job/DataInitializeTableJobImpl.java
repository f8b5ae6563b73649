/*
 * Clears one or more cloud tables in a single call and reports the timestamp the server returns
 * for the reset. createRequest turns the caller's PAYLOAD text into a JSON array under table_names
 * and sends it to the clear endpoint. handleStream reads the reply and passes meta.init_timestamp,
 * as a long, to the response listener.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.JsonUtil;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DataInitializeTableJobImpl extends ResponsiveJob {

    private static final String TAG = DataInitializeTableJobImpl.class.getSimpleName();
    /**
     * Appended directly to the base API URL, with no table name in between.
     */
    private static final String CLEAR = "clear";

    public DataInitializeTableJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        String tableListParam = apiContext.contentParam.getAsString("PAYLOAD");
        JsonObject requestParam = new JsonObject();
        // JsonUtil.toJsonArray converts the PAYLOAD string, giving a body of the shape
        // {"table_names":[...]}.
        requestParam.add("table_names", JsonUtil.toJsonArray(tableListParam));
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        // The URL ends in clear? with an empty query, e.g. <apiUrl>clear?.
        apiUrl.append(CLEAR).append("?");

        return getHttpRequestBuilder(apiContext, apiUrl.toString())
                .payload("application/json", requestParam.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> resHeader, InputStream resStream) throws SamsungCloudException {
        Response res = consume(resStream);
        if (LOG.isLogEnabled()) {
            LOG.v(TAG, "[onStream] : " + res);
        }
        JsonObject resJson = res.toJson();
        // The reply must hold a meta object with init_timestamp; if either is absent the chained
        // get calls fail before the listener is reached.
        long initTimeStamp = resJson.get("meta").getAsJsonObject().get("init_timestamp").getAsLong();
        // The listener receives a boxed Long rather than the JSON object.
        request.getResponseListener().onResponse(initTimeStamp);
    }
}
