/*
 * Uploads one record file to a table with upsert and returns the server's JSON reply to the
 * response listener. createRequest takes the uploadItem entry of apiContext.contentParams,
 * resolves its file path through DataApiContract, and sends that file as the JSON body of a
 * request whose URL carries table_ver, upsert=true, an optional partial_update flag and a
 * modifyTime condition. handleStream consumes the reply, logs it when logging is on, and passes
 * the parsed JsonObject on.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.data.api.costant.DataApiContract;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DataUploadJobImpl extends ResponsiveJob {
    private static final String TAG = DataUploadJobImpl.class.getSimpleName();

    public DataUploadJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        // uploadItem describes the record to send; only its file path is used here.
        ContentValues contentValues = apiContext.contentParams.get("uploadItem");

        StringBuilder requestParam = new StringBuilder(getApiUrl(apiContext.scontext));
        ContentValues apiParams = apiContext.apiParams;
        String filePath = DataApiContract.getUploadFilePath(contentValues);
        // The File is attached as the body, so the JSON sent is whatever the file holds rather
        // than text built here.
        File file = new File(filePath);

        // For tablename "notes" and table_ver 3 the URL starts
        // <apiUrl>notes?table_ver=3&upsert=true&.
        requestParam.append(apiParams.getAsString("tablename"))
                .append("?table_ver=")
                .append(apiParams.getAsLong("table_ver"))
                .append("&upsert=")
                .append(true)
                .append('&');
        // partial_update is added only when its key exists, and always before condition.
        if(apiParams.containsKey("partial_update")){
            requestParam.append("partial_update")
                    .append("=")
                    .append(apiParams.getAsBoolean("partial_update"))
                    .append('&');
        }
        // condition is always present and uses the modifyTime value on both sides of lt, e.g.
        // condition=M lt M&, leaving a trailing '&'.
        requestParam.append("condition")
                .append("=")
                .append(apiParams.getAsString("modifyTime"))
                .append(" lt ")
                .append(apiParams.getAsString("modifyTime"))
                .append('&');

        return getHttpRequestBuilder(apiContext, requestParam.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json", file)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> resHeader, InputStream resStream) throws SamsungCloudException {
        Response res = consume(resStream);
        if(LOG.isLogEnabled()){
            LOG.v(TAG, "[onStream] : " + res);
        }
        JsonObject record = res.toJson();
        // The JsonObject built from the reply is the value passed to the listener.
        request.getResponseListener().onResponse(record);
    }
}
