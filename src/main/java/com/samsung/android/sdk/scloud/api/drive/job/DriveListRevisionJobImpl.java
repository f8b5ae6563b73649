/*
 * Requests the revision list of one file and passes the parsed reply to the response listener as a
 * DriveFileList. createRequest places the fileId parameter between the category URL and the
 * /revisions suffix, and handleStream consumes the body without looking at the headers.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFileList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DriveListRevisionJobImpl extends ResponsiveJob {
    private static final String API_SUFFIX = "/revisions";

    public DriveListRevisionJobImpl(HttpRequest.Method method, String category, String scope) {
        super(method, category, scope);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners cb) throws SamsungCloudException {
        StringBuilder builder = new StringBuilder(getApiUrl(apiContext.scontext));
        // The fileId is appended right after the base URL with no separator added here, and "?"
        // follows /revisions whether or not an offset comes next; for fileId "f1" and no offset
        // the path ends in "f1/revisions?".
        builder.append(apiContext.apiParams.getAsString("fileId")).append(API_SUFFIX + "?");

        // This job reads the key offset, not nextOffset as the other listing jobs do, and adds no
        // trailing '&'.
        if(apiContext.apiParams.containsKey("offset")) {
            builder.append("offset=" + apiContext.apiParams.getAsString("offset"));
        }

        return getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(cb.responseListener)
                .networkStatusListener(cb.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headersMap, InputStream stream) throws SamsungCloudException {
        Response response = consume(stream);
        JsonObject jsonObject = response.toJson();
        DriveFileList fileList = new DriveFileList(jsonObject);
        request.getResponseListener().onResponse(fileList);
    }
}
