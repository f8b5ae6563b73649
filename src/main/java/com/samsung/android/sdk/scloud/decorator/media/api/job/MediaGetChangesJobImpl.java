/*
 * Builds the request for media changes since a change point that the caller supplies in
 * apiContext.apiParams. MediaList is passed to the super constructor and no handleStream is
 * defined here, so ResponsiveJob turns the reply into that type. A null apiParams map makes the
 * method throw instead of building a request.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.MediaList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.UrlUtil;

public class MediaGetChangesJobImpl extends ResponsiveJob {
    public MediaGetChangesJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, MediaList.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        ContentValues contentValues = apiContext.apiParams;
        if (contentValues != null) {
            // No '?' is appended before this first parameter, unlike the jobs that add one by
            // hand; the true flag marks it as the first query item. changePoint and includeDetail
            // are both added unconditionally. If either key is missing, ContentValues.getAsString
            // yields null for it.
            UrlUtil.addUrlParameter(apiUrl, "changePoint", contentValues.getAsString("changePoint"), true);
            UrlUtil.addUrlParameter(apiUrl, "includeDetail", apiContext.apiParams.getAsString("includeDetail"), false);
            // mediaType is optional and is appended only when the key exists.
            if (apiContext.apiParams.containsKey("mediaType")) {
                UrlUtil.addUrlParameter(apiUrl, "mediaType", apiContext.apiParams.getAsString("mediaType"), false);
            }
            return getHttpRequestBuilder(apiContext, apiUrl.toString()).addHeader("Accept-Encoding", "gzip").responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).build();
        }
        // Reached only when apiParams is null. The code 999000021 is the same one the other jobs
        // here use for invalid input.
        throw new SamsungCloudException("apiParams is invalid", 999000021L);
    }
}
