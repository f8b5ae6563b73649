/*
 * Builds the request that deletes a drive file. The file id becomes a path segment after the API
 * URL, and an optional query follows with ifMatch, taken from the token parameter, and
 * permanently. No payload is attached.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFile;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class DriveDeleteFileJobImpl extends ResponsiveJob {

    public DriveDeleteFileJobImpl(final HttpRequest.Method method, final String apiUrl, final String apiVersion) {
        super(method, apiUrl, apiVersion, DriveFile.class);
    }

    @Override
    public HttpRequest createRequest(ApiContext context, Listeners listeners) throws SamsungCloudException {
        ContentValues apiParams = context.apiParams;
        StringBuilder url = new StringBuilder(getApiUrl(context.scontext));
        // The URL always ends in '?' and each optional parameter leaves a trailing '&'; for
        // example token "t1" and permanently "true" give "<base>id?ifMatch=t1&permanently=true&",
        // and with neither key the URL ends "id?". Values are appended without URL-encoding.
        url.append(apiParams.getAsString("fileId"));
        url.append('?');

        if (apiParams.containsKey("token")) {
            url.append("ifMatch").append('=').append(apiParams.getAsString("token"));
            url.append('&');
        }

        if (apiParams.containsKey("permanently")) {
            url.append("permanently").append('=').append(apiParams.getAsString("permanently"));
            url.append('&');
        }

        return getHttpRequestBuilder(context, url.toString())
                .responseListener(listeners.responseListener)
                .networkStatusListener(listeners.networkStatusListener)
                .build();
    }
}
