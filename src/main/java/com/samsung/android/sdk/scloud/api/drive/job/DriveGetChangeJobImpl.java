/*
 * Fetches a page of drive changes. createRequest appends the optional excludeOwnChanges, offset
 * and startChangePoint query parameters to the base URL, and handleStream reads the JSON body,
 * wraps it in a DriveFileList and passes it to the response listener. Unlike the children listing,
 * it does not store the list's next offset on the request.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import android.content.ContentValues;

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

public class DriveGetChangeJobImpl extends ResponsiveJob {

    public DriveGetChangeJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws SamsungCloudException {
        SContext sContext = context.scontext;
        ContentValues apiParams = context.apiParams;
        // No '?' is added here; the parameters follow directly after the string getApiUrl returns.
        StringBuilder url = new StringBuilder(getApiUrl(sContext));

        if (apiParams.containsKey("excludeOwnChanges")) {
            // The value is read as a Boolean, so it is written as "true" or "false"; with
            // excludeOwnChanges true and startChangePoint "cp" the URL gains
            // "excludeOwnChanges=true&startChangePoint=cp&".
            url.append("excludeOwnChanges").append('=').append(apiParams.getAsBoolean("excludeOwnChanges"));
            url.append('&');
        }

        if (apiParams.containsKey("nextOffset")) {
            // The parameter is stored as nextOffset but sent to the server under the name offset.
            url.append("offset").append('=').append(apiParams.getAsString("nextOffset"));
            url.append('&');
        }

        if (apiParams.containsKey("startChangePoint")) {
            url.append("startChangePoint").append('=').append(apiParams.getAsString("startChangePoint"));
            url.append('&');
        }

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(final HttpRequest request, final Map<String, List<String>> responseHeaders, InputStream inputStream) throws SamsungCloudException {
        // consume reads the body into a Response, and its JSON is wrapped as a DriveFileList,
        // which the listener receives instead of raw JSON.
        Response response = consume(inputStream);
        JsonObject jsonResponse = response.toJson();
        DriveFileList driveFileList = new DriveFileList(jsonResponse);
        request.getResponseListener().onResponse(driveFileList);
    }
}
