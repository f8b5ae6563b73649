/*
 * Reads the metadata of one file revision. createRequest builds fileId/revisions/revision?, and
 * handleStream copies chosen fields of the JSON response into a ContentValues object, which it
 * hands to the response listener.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DriveGetRevisionJobImpl extends ResponsiveJob {

    private static final String API_SUFFIX = "/revisions/";

    public DriveGetRevisionJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion);
    }

    @Override
    public HttpRequest createRequest(final ApiContext context, final Listeners listeners) throws SamsungCloudException {
        StringBuilder url = new StringBuilder(getApiUrl(context.scontext));
        ContentValues apiParams = context.apiParams;
        url.append(apiParams.getAsString("fileId"));
        url.append(API_SUFFIX);
        url.append(apiParams.getAsString("revision"));
        url.append('?');

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(final HttpRequest request, final Map<String, List<String>> responseHeaders, InputStream inputStream) throws SamsungCloudException {
        Response response = consume(inputStream);
        JsonObject jsonResponse = response.toJson();
        ContentValues fileRev = new ContentValues();
        // revision, hash, size and createdTime are required: an absent key makes get return null
        // and the chained call fail. size and createdTime are stored as long, the others as
        // strings.
        fileRev.put("revision", jsonResponse.get("revision").getAsString());
        fileRev.put("hash", jsonResponse.get("hash").getAsString());
        fileRev.put("size", jsonResponse.get("size").getAsLong());
        fileRev.put("createdTime", jsonResponse.get("createdTime").getAsLong());

        // mimeType and ext are copied only when present, so callers must check for them.
        if (jsonResponse.has("mimeType")) {
            fileRev.put("mimeType", jsonResponse.get("mimeType").getAsString());
        }

        if (jsonResponse.has("ext")) {
            // ext is stored with toString, which keeps the JSON text of the element; a string
            // "jpg" is stored as "\"jpg\"" with its quotes, and an object stays serialized JSON.
            fileRev.put("ext", jsonResponse.get("ext").toString());
        }

        request.getResponseListener().onResponse(fileRev);
    }
}
