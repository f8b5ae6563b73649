/*
 * Requests an upload token for one file. createRequest posts a file_list with a single entry
 * describing the file. onStream turns the reply into ContentValues for the response listener. The
 * URL comes from getApiUrl, so subclasses such as DataUploadCheckJobImpl change the endpoint
 * without touching the body or the parsing.
 */
package com.samsung.scsp.framework.storage.data.api.job;

import android.content.ContentValues;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.error.Logger;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.api.Response;
import com.samsung.scsp.framework.core.api.ResponsiveJob;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class FileIssueUploadTokenJobImpl extends ResponsiveJob {
    private final static Logger logger = Logger.get("FileIssueUploadTokenJobImpl");

    public FileIssueUploadTokenJobImpl(HttpRequest.Method method, String category, String apiVersion, Class<?> clazz) {
        super(method, category, apiVersion, clazz);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws ScspException {
        // getApiUrl is dispatched on the runtime class, so DataUploadCheckJobImpl's table name and
        // /tokens suffix end up here.
        StringBuilder builder = new StringBuilder(getApiUrl(context));
        JsonObject param = new JsonObject();
        JsonArray array = new JsonArray();
        JsonObject object = new JsonObject();
        object.addProperty("hash", context.parameters.getAsString("hash"));
        object.addProperty("validation_key", context.parameters.getAsString("validation_key"));
        // hash h, validation_key v, size 1024 and content_type image/png give
        // {"file_list":[{"hash":"h","validation_key":"v","size":1024,"content_type":"image/png"}]}.
        object.addProperty("size", context.parameters.getAsLong("size"));
        // content_type is left out of the entry when the parameter key is absent.
        if (context.parameters.containsKey("content_type")) {
            object.addProperty("content_type", context.parameters.getAsString("content_type"));
        }
        array.add(object);
        param.add("file_list", array);
        return getHttpRequestBuilder(context, builder.toString())
                .payload("application/json;charset=UTF-8", param.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener).build();
    }

    @Override
    public void onStream(HttpRequest request, Map<String, List<String>> headers, InputStream stream) throws ScspException {
        Response res = new Response(stream);
        logger.d(() -> "[onStream] : " + res);
        JsonObject root = res.toJson();
        JsonArray fileList = root.get("file_list").getAsJsonArray();
        ContentValues contentValues = new ContentValues();

        // Only the first entry of file_list is read, matching the single entry that was sent.
        JsonObject fileInfo = fileList.get(0).getAsJsonObject();
        if (fileInfo.has("rcode")) {
            // rcode 108601 goes to the legacy FILE_IS_TOO_LARGE handling, and 100001 is kept in
            // the result as a Long; any other rcode is not copied.
            if (fileInfo.get("rcode").getAsLong() == 108601) {
                ScspExceptionCompat.handleLegacyError(ScspExceptionCompat.LegacyError.FILE_IS_TOO_LARGE);
            }
            if (fileInfo.get("rcode").getAsLong() == 100001) {
                contentValues.put("rcode", 100001L);
            }
        }
        // url and upload_token are copied only when present, so the listener has to check for the
        // keys.
        if (fileInfo.has("url")) {
            contentValues.put("url", fileInfo.get("url").getAsString());
        }

        if (fileInfo.has("upload_token")) {
            contentValues.put("upload_token", fileInfo.get("upload_token").getAsString());
        }

        // Quota total and free are copied as longs only when the reply has a quota object.
        if (root.has("quota")) {
            JsonObject quota = root.get("quota").getAsJsonObject();
            contentValues.put("total", quota.get("total").getAsLong());
            contentValues.put("free", quota.get("free").getAsLong());
        }

        // The listener can receive ContentValues with none of these keys, if the entry has no
        // rcode, url or token and no quota came back.
        request.getResponseListener().onResponse(contentValues);
    }
}
