/*
 * Lists trashed files that can still be restored and hands the parsed page to the response
 * listener as a DriveFileList. createRequest always adds restoreAllowedOnly=true to the query and
 * can add an offset for the next page. handleStream reads only the body, without checking status
 * or headers.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.Response;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFileList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class DriveListTrashedFileJobImpl extends ResponsiveJob {
    public DriveListTrashedFileJobImpl(HttpRequest.Method method, String category, String scope) {
        super(method, category, scope);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners cb) throws SamsungCloudException {
        SContext scontext = apiContext.scontext;
        StringBuilder builder = new StringBuilder(getApiUrl(scontext));
        // This filter opens the query string itself, so the offset below is added with no further
        // "?"; each parameter ends with '&'.
        builder.append("?restoreAllowedOnly=true&");
        if (apiContext.apiParams.containsKey("nextOffset")) {
            // For nextOffset "n5" the URL ends in "?restoreAllowedOnly=true&offset=n5&".
            builder.append("offset=").append(apiContext.apiParams.getAsString("nextOffset")).append('&');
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
