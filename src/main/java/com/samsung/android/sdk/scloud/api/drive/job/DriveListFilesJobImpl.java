/*
 * Builds a paged file-listing request and turns its reply into a DriveFileList that is handed to
 * the caller's response listener. createRequest adds an offset query from the nextOffset parameter
 * and, when an IS_EOF parameter is present, asks for a gzip-encoded body. handleStream then reads
 * the status stored under HTTP_STATUS, raises an exception for 204 and otherwise consumes the
 * stream into JSON.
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
import com.samsung.android.sdk.scloud.network.HttpRequestImpl;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class DriveListFilesJobImpl extends ResponsiveJob {
    private static final String TAG = DriveListFilesJobImpl.class.getSimpleName();

    public DriveListFilesJobImpl(HttpRequest.Method method, String category, String scope) {
        super(method, category, scope);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners cb) throws SamsungCloudException {
        StringBuilder builder = new StringBuilder(getApiUrl(apiContext.scontext));

        // Only the presence of the IS_EOF key counts; its value is never read. The flag is taken
        // here but applied to the request builder only after the URL is built.
        boolean compression = apiContext.apiParams.containsKey("IS_EOF");

        // With nextOffset "abc" the URL becomes base + "?offset=abc&"; without it no query string
        // is added.
        if (apiContext.apiParams.containsKey("nextOffset")) {
            builder.append("?offset=").append(apiContext.apiParams.getAsString("nextOffset")).append('&');
        }
        HttpRequestImpl.HttpRequestBuilder reqBuilder = getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(cb.responseListener)
                .networkStatusListener(cb.networkStatusListener);

        if (compression) {
            reqBuilder.addHeader("Accept-Encoding", "gzip");
        }

        return reqBuilder.build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> headersMap, InputStream stream) throws SamsungCloudException {
        // The status must be the first entry under HTTP_STATUS and is compared as text, so "204"
        // matches HTTP_NO_CONTENT.
        String statusCode = headersMap.get("HTTP_STATUS").get(0);

        if(statusCode.equals(String.valueOf(HttpURLConnection.HTTP_NO_CONTENT))) {
            LOG.i(TAG, "" + " STATUS : " + statusCode);
            // A 204 reply has no body to parse, so the listener receives no DriveFileList and the
            // caller gets an exception carrying 204 as its code.
            throw new SamsungCloudException("No content", HttpURLConnection.HTTP_NO_CONTENT);
        }

        Response response = consume(stream);

        JsonObject jsonObject = response.toJson();
        DriveFileList fileList = new DriveFileList(jsonObject);
        request.getResponseListener().onResponse(fileList);
    }
}
