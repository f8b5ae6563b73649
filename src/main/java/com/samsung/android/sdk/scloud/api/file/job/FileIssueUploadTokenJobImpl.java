/*
 * Requests an upload URL and token for a single file and passes the server's answer back as
 * ContentValues. createRequest sends a JSON body that describes the file from the content
 * parameters. handleStream reads the whole response and looks only at the first entry of
 * file_list. It turns the "too large" rcode into an exception, and otherwise copies rcode 100001,
 * url, upload_token and the quota totals into the map. That map goes to the response listener.
 */
package com.samsung.android.sdk.scloud.api.file.job;

import app.prefs2.DebugLog;

import android.content.ContentValues;

import com.google.gson.JsonArray;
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

public class FileIssueUploadTokenJobImpl extends ResponsiveJob {
    private static final String TAG = FileIssueUploadTokenJobImpl.class.getSimpleName();

    public FileIssueUploadTokenJobImpl(HttpRequest.Method method, String serverKey, String path) {
        super(method, serverKey, path);
    }

    @Override
    public HttpRequest createRequest(ApiContext mCtx, Listeners listeners) throws SamsungCloudException {
        // The target is the plain API URL for this job; no query parameters are appended.
        StringBuilder urlBuilder = new StringBuilder(getApiUrl(mCtx.scontext));

        JsonObject root = new JsonObject();
        JsonArray fileList = new JsonArray();
        JsonObject file = new JsonObject();

        // Body shape: {"file_list":[{"hash":..,"checksum":..,"size":..,"content_type":..}]}, with
        // all values taken from contentParam.
        file.addProperty("hash", mCtx.contentParam.getAsString("hash"));
        file.addProperty("checksum", mCtx.contentParam.getAsString("checksum"));
        file.addProperty("size", mCtx.contentParam.getAsLong("size"));

        // content_type is sent only when the caller supplied it, so the key is absent from the
        // JSON otherwise.
        if (mCtx.contentParam.containsKey("content_type")) {
            file.addProperty("content_type", mCtx.contentParam.getAsString("content_type"));
        }

        // The list always holds exactly one file, which is why handleStream reads only index 0.
        fileList.add(file);
        root.add("file_list", fileList);

        return getHttpRequestBuilder(mCtx, urlBuilder.toString())
                .payload("application/json", root.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headers, InputStream inputStream) throws SamsungCloudException {
        // The whole body is buffered into a Response before parsing, so it can also be logged when
        // logging is enabled.
        Response response = consume(inputStream);
        if (LOG.isLogEnabled()) {
            DebugLog.log(response, "[onStream] : ", TAG);
        }

        JsonObject root = response.toJson();
        JsonArray fileList = root.get("file_list").getAsJsonArray();

        JsonObject fileParent = fileList.get(0).getAsJsonObject();
        ContentValues file = new ContentValues();


        if (fileParent.has("rcode")) {
            // rcode 108601 aborts with an exception, and the listener is never called.
            if (fileParent.get("rcode").getAsLong() == 108601L) {
                // File size is larger than supported
                throw new SamsungCloudException("File is too large.", 400108601L);
            } else if (fileParent.get("rcode").getAsLong() == 100001L) {
                // rcode 100001 is passed on to the listener rather than thrown; any other rcode is
                // silently dropped and parsing continues.
                file.put("rcode", 100001L);
            }

        }

        // url and upload_token are copied only when present, so the listener must allow for either
        // key being missing.
        if (fileParent.has("url")) {
            file.put("url", fileParent.get("url").getAsString());
        }

        if (fileParent.has("upload_token")) {
            file.put("upload_token", fileParent.get("upload_token").getAsString());
        }

        // Quota is read from the top level of the response, not from the file entry, and both
        // total and free are expected whenever quota exists.
        if (root.has("quota")) {
            JsonObject quota = root.get("quota").getAsJsonObject();
            file.put("total", quota.get("total").getAsLong());
            file.put("free", quota.get("free").getAsLong());
        }

        request.getResponseListener().onResponse(file);
    }
}
