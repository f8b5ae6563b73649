/*
 * Builds the request for the newest media list. includeDetail and excludeDeleted are always sent,
 * while count, mediaType and pageToken are each added only when the caller put that key in
 * apiParams. MediaList goes to the super constructor, so ResponsiveJob does the parsing, and the
 * request asks for gzip through Accept-Encoding.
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

public class MediaGetLatestListJobImpl extends ResponsiveJob {
    public MediaGetLatestListJobImpl(HttpRequest.Method method, String apiName, String apiPath) {
        super(method, apiName, apiPath, MediaList.class);
    }

    public HttpRequest createRequest(ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
        HttpRequest build;
        StringBuilder apiUrl = new StringBuilder(getApiUrl(apiContext.scontext));
        ContentValues contentValues = apiContext.apiParams;
        if (contentValues != null) {
            // includeDetail is the first query item, so it takes the true flag; every later
            // parameter passes false. No '?' is appended before it here.
            UrlUtil.addUrlParameter(apiUrl, "includeDetail", contentValues.getAsString("includeDetail"), true);
            UrlUtil.addUrlParameter(apiUrl, "excludeDeleted", apiContext.apiParams.getAsString("excludeDeleted"), false);
            // The optional keys are checked with containsKey, so an absent key adds nothing. For
            // example, params holding includeDetail, excludeDeleted and count=20 yield three query
            // items, in the order written here.
            if (apiContext.apiParams.containsKey("count")) {
                UrlUtil.addUrlParameter(apiUrl, "count", apiContext.apiParams.getAsString("count"), false);
            }
            if (apiContext.apiParams.containsKey("mediaType")) {
                UrlUtil.addUrlParameter(apiUrl, "mediaType", apiContext.apiParams.getAsString("mediaType"), false);
            }
            if (apiContext.apiParams.containsKey("pageToken")) {
                UrlUtil.addUrlParameter(apiUrl, "pageToken", apiContext.apiParams.getAsString("pageToken"), false);
            }
            build = getHttpRequestBuilder(apiContext, apiUrl.toString()).addHeader("Accept-Encoding", "gzip").responseListener(listeners.responseListener).networkStatusListener(listeners.networkStatusListener).build();
            return build;
        }
        // Reached only when apiParams is null.
        throw new SamsungCloudException("apiParams is invalid", 999000021L);
    }
}
