/*
 * Builds a batch download request for table records whose response goes to a file. The URL selects
 * the table and its version, and the JSON body lists the record ids. setFile points the response
 * at download_file_path.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.FileTransferableJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ApiContextCompat;

public class DataDownloadJobImpl extends FileTransferableJob {

    public DataDownloadJobImpl(HttpRequest.Method method, String category, String apiVersion) {
        super(method, category, apiVersion);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        ContentValues apiParams = ApiContextCompat.getApiParams(context);
        StringBuilder builder = new StringBuilder(getApiUrl(context));
        // For tablename notes and table_ver 3 this appends notes/get?table_ver=3&meta=false to the
        // base URL.
        builder.append(apiParams.getAsString("tablename")).append("/get?");
        builder.append("table_ver=").append(apiParams.getAsLong("table_ver"));
        builder.append("&meta=false");

        JsonObject jsonObject = new JsonObject();
        JsonArray recordIds = new JsonArray();
        // Each entry of the content list is sent as its toString() value, so ids of any type
        // become JSON strings; an empty list yields {"records":[]}.
        for(Object id : ApiContextCompat.getContentList(context)) {
            recordIds.add(id.toString());
        }
        jsonObject.add("records", recordIds);

        // gzip is requested, and no progress listener is attached, unlike the single-file download
        // job.
        HttpRequest request = getHttpRequestBuilder(context, builder.toString())
                .addHeader("Accept-Encoding", "gzip")
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .payload("application/json;charset=UTF-8", jsonObject.toString())
                .build();
        setFile(request, ApiContextCompat.getApiParams(context).getAsString("download_file_path"));
        return request;
    }
}
