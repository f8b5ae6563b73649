/*
 * Builds a delete request for records of one table and hands the server's JSON reply to the
 * response listener. createRequest composes the URL from the base API URL, the table name and
 * query values taken from apiContext.apiParams, and sends the deleteItems string unchanged as a
 * JSON body. handleStream later reads the reply for that request through consume, logs it when
 * logging is on, and passes the parsed JsonObject to the listener set on the request.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import android.content.ContentValues;

import com.google.gson.JsonObject;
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

public class DataDeleteJobImpl extends ResponsiveJob {
    private static final String TAG = DataDeleteJobImpl.class.getSimpleName();
    /**
     * Appended right after the table name, so it opens the query string; every later parameter
     * joins with '&'.
     */
    private static final String DELETE = "?action=delete";

    public DataDeleteJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        ContentValues apiParams = apiContext.apiParams;
        StringBuilder requestParam = new StringBuilder(getApiUrl(apiContext.scontext));
        // For tablename "notes" and table_ver 3 the URL becomes
        // <apiUrl>notes?action=delete&table_ver=3&condition=M lt M&, where M is the modifyTime
        // value placed on both sides of lt and the trailing '&' stays in place.
        requestParam.append(apiParams.getAsString("tablename"))
                .append(DELETE)
                .append("&table_ver=")
                .append(apiParams.getAsLong("table_ver"))
                .append("&condition=")
                .append(apiParams.getAsString("modifyTime"))
                .append(" lt ")
                .append(apiParams.getAsString("modifyTime"))
                .append('&');

        // Sent as the body exactly as given; no JSON is built or checked here.
        String fileListJson = apiParams.getAsString("deleteItems");

        return getHttpRequestBuilder(apiContext, requestParam.toString())
                .payload("application/json", fileListJson)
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
        // The reply is converted with toJson and that object goes to the listener registered in
        // createRequest.
        JsonObject record = res.toJson();
        request.getResponseListener().onResponse(record);
    }
}
