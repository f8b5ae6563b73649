/*
 * Builds the request that restores one trashed file, addressed by its fileId plus the /restore
 * suffix. There is no handleStream override here; the reply is tied to the DriveFile class passed
 * to the superclass constructor.
 */
package com.samsung.android.sdk.scloud.api.drive.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFile;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class DriveRestoreTrashedFileJobImpl extends ResponsiveJob {
    private static final String API_SUFFIX = "/restore";

    public DriveRestoreTrashedFileJobImpl(HttpRequest.Method method, String category, String scope) {
        super(method, category, scope, DriveFile.class);
    }

    @Override
    public HttpRequest createRequest(ApiContext apiContext, Listeners cb) throws SamsungCloudException {
        SContext scontext = apiContext.scontext;
        StringBuilder builder = new StringBuilder(getApiUrl(scontext));
        // With fileId "f1" and token "t9" the URL ends in "f1/restore?ifMatch=t9&"; without a
        // token no query string is added.
        builder.append(apiContext.apiParams.getAsString("fileId")).append(API_SUFFIX);
        if (apiContext.apiParams.containsKey("token")) {
            builder.append("?ifMatch=").append(apiContext.apiParams.getAsString("token")).append('&');
        }

        return getHttpRequestBuilder(apiContext, builder.toString())
                .responseListener(cb.responseListener)
                .networkStatusListener(cb.networkStatusListener)
                .build();
    }
}
