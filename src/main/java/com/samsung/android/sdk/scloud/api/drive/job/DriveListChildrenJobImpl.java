/*
 * Lists the children of the folder named by fileId. createRequest builds fileId/children? with
 * optional offset and orderBy parameters and drops the '?' when neither is given. handleStream
 * parses the response into a DriveFileList, saves its next offset on the request and only then
 * passes the list to the response listener.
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

public class DriveListChildrenJobImpl extends ResponsiveJob {
    /**
     * The suffix carries the '?' so query parameters can be appended directly after it.
     */
    private static final String API_SUFFIX = "/children?";

    public DriveListChildrenJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion);
    }

    @Override
    public HttpRequest createRequest(final ApiContext context, final Listeners listeners) throws SamsungCloudException {
        SContext sContext = context.scontext;
        StringBuilder url = new StringBuilder(getApiUrl(sContext));
        url.append(context.apiParams.getAsString("fileId"));
        url.append(API_SUFFIX);

        if (context.apiParams.containsKey("nextOffset")) {
            // Stored as nextOffset and sent under the name offset.
            url.append("offset").append('=').append(context.apiParams.getAsString("nextOffset"));
            url.append('&');
        }

        if (context.apiParams.containsKey("orderBy")) {
            url.append("orderBy").append('=').append(context.apiParams.getAsString("orderBy"));
            url.append('&');
        }

        // Only a bare '?' is removed; a trailing '&' after parameters stays. No parameters turns
        // "<base>id/children?" into "<base>id/children", while orderBy "name" gives
        // "<base>id/children?orderBy=name&".
        if (url.charAt(url.length() - 1) == '?') {
            url.deleteCharAt(url.length() - 1);
        }

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }

    @Override
    public void handleStream(HttpRequest request, Map<String, List<String>> responseHeaders, InputStream inputStream) throws SamsungCloudException {
        Response response = consume(inputStream);
        JsonObject jsonResponse = response.toJson();
        DriveFileList driveFileList = new DriveFileList(jsonResponse);
        // The next offset is stored on the request before the listener runs, so it is already set
        // when onResponse is called.
        request.setNextOffset(driveFileList.getNextOffset());
        request.getResponseListener().onResponse(driveFileList);
    }
}
