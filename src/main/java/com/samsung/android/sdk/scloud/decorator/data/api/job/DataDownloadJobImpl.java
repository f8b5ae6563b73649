/*
 * Fetches a set of records from one table in a single request and saves the raw reply body to a
 * local file. createRequest builds a get URL with table_ver and meta=false, plus a JSON body
 * listing the record IDs taken from apiContext.contentList; apiParams are attached to the request
 * so handleStream can read download_file_path. handleStream writes the whole body to that path and
 * only then calls the response listener, passing a ContentValues that holds just the path.
 */
package com.samsung.android.sdk.scloud.decorator.data.api.job;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.ByteBufferWriter;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DataDownloadJobImpl extends ResponsiveJob {

    public DataDownloadJobImpl(HttpRequest.Method method, String serverType, String apiPath) {
        super(method, serverType, apiPath);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        ContentValues apiParams = apiContext.apiParams;
        StringBuilder requestParam = new StringBuilder(getApiUrl(apiContext.scontext));
        // For tablename "notes" and table_ver 3 this yields
        // <apiUrl>notes/get?table_ver=3&meta=false, with no trailing '&'.
        requestParam.append(apiParams.getAsString("tablename"))
                .append("/get")
                .append("?table_ver=")
                .append(apiParams.getAsLong("table_ver"))
                .append("&meta=false");

        JsonObject jsonParams = new JsonObject();
        JsonArray recordIds = new JsonArray();
        // Each entry is sent as its toString() text, so numbers and strings alike become JSON
        // strings; an empty list still sends {"records":[]}.
        for (Object singleItem : apiContext.contentList) {
            recordIds.add(singleItem.toString());
        }
        jsonParams.add("records", recordIds);

        return getHttpRequestBuilder(apiContext, requestParam.toString())
                .addHeader("Accept-Encoding", "gzip")
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .apiParams(apiContext.apiParams)
                .payload("application/json;charset=UTF-8", jsonParams.toString())
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> resHeader, InputStream resStream) throws SamsungCloudException {
        // The same path is both the file written and the value handed back to the listener.
        String downloadPath = request.getApiParams().getAsString("download_file_path");
        ContentValues resContentValues = new ContentValues();
        resContentValues.put("download_file_path", downloadPath);
        File file = new File(downloadPath);
        // Opening a FileOutputStream on the path replaces any existing file there.
        try (FileOutputStream output = new FileOutputStream(file)) {
            // A null listener means this download makes no progress callbacks.
            ByteBufferWriter.write(output, resStream, null);
            // Reached only after the copy completes, so the listener is never told about a partly
            // written file.
            request.getResponseListener().onResponse(resContentValues);
        } catch (IOException e) {
            // An IOException skips the response call and is rethrown as SamsungCloudException with
            // code 999000012.
            throw new SamsungCloudException(e, 999000012L);
        }
    }
}
