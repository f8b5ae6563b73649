/*
 * Sends the caller's payload string unchanged as a UTF-8 JSON body to the base API URL. MediaList
 * goes to the super constructor, so ResponsiveJob maps the reply.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.MediaList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;

public class MediaRestorePhotosJobImpl extends ResponsiveJob {
    public MediaRestorePhotosJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, MediaList.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        // Only a null payload is rejected; its content is not checked here.
        if (apiContext.payload != null) {
            return getHttpRequestBuilder(apiContext, getApiUrl(apiContext.scontext)).responseListener(listeners.responseListener).payload("application/json;charset=UTF-8", apiContext.payload).networkStatusListener(listeners.networkStatusListener).build();
        }
        // This uses the same error code as the apiParams checks in the other jobs.
        throw new SamsungCloudException("payload is invalid", 999000021L);
    }
}
