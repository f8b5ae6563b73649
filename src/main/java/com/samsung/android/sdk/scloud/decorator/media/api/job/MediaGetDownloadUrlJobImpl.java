/*
 * Requests the record for one photo, passing a download query parameter, and ResponsiveJob decodes
 * the reply as Media. The photoId becomes the last path segment and download is the only query
 * parameter.
 */
package com.samsung.android.sdk.scloud.decorator.media.api.job;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ResponsiveJob;
import com.samsung.android.sdk.scloud.decorator.media.Media;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.UrlUtil;

public class MediaGetDownloadUrlJobImpl extends ResponsiveJob {
    public MediaGetDownloadUrlJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, Media.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        ContentValues contentValues = apiContext.apiParams;
        if (contentValues != null) {
            // The id is appended straight onto the base URL, so "p1" gives the base URL plus "p1?"
            // followed by the download item as UrlUtil writes it.
            apiUrl.append(contentValues.getAsString("photoId"));
            apiUrl.append('?');
            // The flag is true because this is the first query item after the hand-added '?'.
            UrlUtil.addUrlParameter(apiUrl, "download", apiContext.apiParams.getAsString("download"), true);
            return getHttpRequestBuilder(apiContext, apiUrl.toString()).responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).build();
        }
        // Reached only when apiParams is null, so no request is built.
        throw new SamsungCloudException("apiParams is invalid", 999000021L);
    }
}
